/*
 * Tests the home tab in two ways. The UI test seeds the app's own database file with two finished
 * sessions, closes the file and launches; it then checks the session rows, the count and total,
 * the detail dialog and deleting a row. The ViewModel test drives HomeViewModel over an in-memory
 * database and checks that session details track only the currently selected session.
 */
package com.xy.ml

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.xy.ml.data.model.WorkoutExercise
import com.xy.ml.ui.screens.home.HomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // Closed before launch so that the app opens the same file itself and reads the seeded
        // rows.
        db.close()

        app.launch()
        rule.waitForText("${today()} · 700.0kg")
        rule.onNodeWithText("${today()} · 1000.0kg").assertExists()
        rule.onNodeWithText("2").assertExists()
        // "2" is the session count and 1700.0 is 1000.0 + 700.0.
        rule.onNodeWithText("1700.0").assertExists()

        rule.onNodeWithText("${today()} · 1000.0kg").performClick()
        // The detail dialog lists each set from the stored 100.0 × 5 pair.
        rule.waitForText("第1组  100.0kg × 5")
        rule.onNodeWithText("杠铃深蹲").assertExists()
        rule.onNodeWithText("关闭").performClick()

        // Newest first: the 腿部 session is the second row.
        rule.onAllNodesWithContentDescription("删除训练")[1].performClick()
        // After the legs session is deleted, the total drops to 700.0 and the count to 1.
        rule.waitForText("700.0")
        rule.onAllNodesWithText("${today()} · 1000.0kg").assertCountEquals(0)
        rule.onNodeWithText("1").assertExists()
    }

    @Test
    fun detailFollowsOnlyTheOpenSessionWhenExercisesChange() {
        val db = memoryDatabase()
        val repo = workouts(db)
        repo.save("腿部", today(), 1, 0, 500.0, mapOf(("杠铃深蹲" to "腿部") to listOf(100.0 to 5)))
        repo.save("胸部", today(), 2, 0, 600.0, mapOf(("平板杠铃卧推" to "胸部") to listOf(60.0 to 10)))
        val vm = HomeViewModel(repo)
        awaitUntil { vm.uiState.value.recentSessions.size == 2 }
        // Sorting by volume (500 before 600) names the two sessions regardless of the list's own
        // order.
        val (legs, chest) = vm.uiState.value.recentSessions.sortedBy { it.totalVolume }
        fun names() = vm.uiState.value.sessionDetails.map { it.name }
        // Each change to the exercises runs every live collector again; give them time to answer.
        fun addToLegsAndSettle() {
            runBlocking { repo.addExercise(WorkoutExercise(sessionId = legs.id, exerciseName = "硬拉", muscleGroup = "腿部", order = 1)) }
            // A fixed wait is used instead of awaitUntil, because the expected outcome is that
            // nothing changes.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }

        vm.selectSession(legs)
        awaitUntil { names() == listOf("杠铃深蹲") }
        vm.selectSession(chest)
        awaitUntil { names() == listOf("平板杠铃卧推") }
        addToLegsAndSettle()
        // The new exercise belongs to the legs session, so the open chest detail must stay as it
        // was.
        assertEquals(listOf("平板杠铃卧推"), names())

        vm.dismissSessionDetail()
        addToLegsAndSettle()
        // Once the detail is dismissed, later changes to any session must not fill it again.
        assertEquals(emptyList<String>(), names())
    }
}
