/*
 * Robolectric UI test of the about page. It reaches the page from the body tab and checks the
 * version text, then submits feedback and reads it back from the database. It also checks that a
 * blank submission stores nothing, and finally opens and closes both legal documents before going
 * back.
 */
package com.xy.ml

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val app = AppLauncher()

    @Test
    @Config(qualifiers = "h1000dp")
    fun feedbackIsStoredWithDateAndTimeAndBlankIsNot() {
        app.launch()
        rule.waitForText("今日训练")
        rule.onNodeWithText("身体").performClick()
        rule.onNodeWithText("关于").performClick()
        rule.waitForText("MiaoLian")
        rule.onNodeWithText("版本 1.0").assertExists()

        val db = appDatabase()
        // A local function, so each call reads the table afresh by blocking on the DAO flow's
        // first emission.
        fun stored() = runBlocking { db.userFeedbackDao().getAllFeedback().first() }
        rule.onNode(hasSetTextAction()).performTextInput("训练记录很好用")
        rule.onNodeWithText("提交").performClick()
        awaitUntil { stored().isNotEmpty() }
        val feedback = stored().single()
        assertEquals("训练记录很好用" to today(), feedback.content to feedback.date)
        // The stored time is passed as the failure message, so a mismatch shows the actual value.
        assertTrue(feedback.time, feedback.time.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))

        rule.onNodeWithText("取消").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithText("提交").performClick()
        // A blank submission gives no row to wait for, so the test waits for idle and then checks
        // that the count is still one.
        rule.waitForIdle()
        assertEquals(1, stored().size)

        // Each document opens in a dialog with a 关闭 on both sides of its title.
        listOf("用户协议", "隐私政策").forEach { document ->
            rule.onNodeWithText(document).performClick()
            rule.onAllNodesWithText("关闭").assertCountEquals(3)
            rule.onAllNodesWithText("关闭")[1].performClick()
            rule.onAllNodesWithText("关闭").assertCountEquals(1)
        }
        rule.onNodeWithText("返回").performClick()
        rule.waitForText("身体关键指标")
    }
}
