package com.xy.ml

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val app = AppLauncher()

    @Test
    @Config(qualifiers = "h2000dp")
    fun savedSessionsShowWithTheirDetailAndDelete() {
        val db = appDatabase()
        listOf(
            Triple("腿部", "杠铃深蹲", 1000.0),
            Triple("胸部", "平板杠铃卧推", 700.0)
        ).forEachIndexed { i, (group, exercise, volume) ->
            workouts(db).save(group, today(), 1000L + i, 0, volume, mapOf((exercise to group) to listOf(100.0 to 5)))
        }
        db.close()

        app.launch()
        rule.waitForText("${today()} · 700.0kg")
        rule.onNodeWithText("${today()} · 1000.0kg").assertExists()
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithText("1700.0").assertExists()

        rule.onNodeWithText("${today()} · 1000.0kg").performClick()
        rule.waitForText("第1组  100.0kg × 5")
        rule.onNodeWithText("杠铃深蹲").assertExists()
        rule.onNodeWithText("关闭").performClick()

        // Newest first: the 腿部 session is the second row.
        rule.onAllNodesWithContentDescription("删除训练")[1].performClick()
        rule.waitForText("700.0")
        rule.onAllNodesWithText("${today()} · 1000.0kg").assertCountEquals(0)
        rule.onNodeWithText("1").assertExists()
    }
}
