/*
 * Tests the active workout and personal records. A UI run logs two exercises, finishes, and reads
 * back exactly what was stored. WorkoutViewModel tests cover which sets are saved and how the rest
 * countdown behaves under pause. A repository test pins down the rule for when a new record is
 * kept.
 */
package com.xy.ml

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.xy.ml.data.model.ExerciseDatabase
import com.xy.ml.data.repository.PersonalRecordRepository
import com.xy.ml.ui.screens.workout.WorkoutViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WorkoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val app = AppLauncher()

    private fun pick(name: String) {
        rule.onNodeWithText("添加动作").performClick()
        // Scrolls the list inside the dialog; the dialog ancestor keeps the screen's own
        // scrollable list from matching.
        rule.onNode(hasScrollToNodeAction() and hasAnyAncestor(isDialog())).performScrollToNode(hasText(name))
        rule.onNodeWithText(name).performClick()
        // Waits until the chosen name shows on the workout screen after the dialog closes.
        rule.waitForText(name)
    }

    /**
     * Text fields are indexed in screen order, alternating weight then reps for each set.
     */
    private fun fill(field: Int, text: String) =
        rule.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    @Test
    @Config(qualifiers = "h2000dp")
    fun loggedWorkoutIsSavedWithVolumeAndRecords() {
        app.launch()
        rule.waitForText("今日训练")
        rule.onNodeWithText("训练").performClick()
        rule.onNodeWithText("开始训练").performClick()
        pick("杠铃深蹲")
        rule.onNodeWithText("添加组").performClick()
        pick("平板杠铃卧推")
        // Each added exercise starts with one set. The clicks give the squat two sets and the
        // bench press two, and the second 添加组 button belongs to the bench press.
        rule.onAllNodes(hasText("添加组"))[1].performClick()
        // Fills the squat's two sets and the bench's first; the bench's second set stays empty.
        listOf("100", "5", "100", "6", "60", "10").forEachIndexed { i, text -> fill(i, text) }
        // Three clicks on the first 完成 button complete the three filled sets, as the three stored
        // records confirm.
        repeat(3) { rule.onAllNodesWithContentDescription("完成")[0].performClick() }
        // Index 3 is the fourth set, the empty second bench set.
        rule.onAllNodesWithContentDescription("删除组")[3].performClick()
        rule.onNodeWithContentDescription("暂停").performClick()
        rule.onNodeWithContentDescription("继续").performClick()
        // After resuming, the pause control must be back.
        rule.onNodeWithContentDescription("暂停").assertExists()
        rule.onNodeWithText("完成训练").performClick()
        rule.waitForText("腿部 & 胸部")
        // 100×5 + 100×6 + 60×10 = 500 + 600 + 600 = 1700.
        rule.onNodeWithText("1700.0").assertExists()

        val db = appDatabase()
        runBlocking {
            val session = db.workoutSessionDao().getAllSessions().first().single()
            assertEquals("腿部 & 胸部", session.title)
            assertEquals(today(), session.date)
            assertEquals(1700.0, session.totalVolume, 0.0)
            assertTrue(session.endTime != null)
            val exercises = db.workoutExerciseDao().getExercisesBySession(session.id).first()
            assertEquals(listOf("杠铃深蹲" to "腿部", "平板杠铃卧推" to "胸部"), exercises.map { it.exerciseName to it.muscleGroup })
            val sets = exercises.map { e -> db.workoutSetDao().getSetsByExercise(e.id).first().map { "${it.weight}x${it.reps}" } }
            assertEquals(listOf(listOf("100.0x5", "100.0x6"), listOf("60.0x10")), sets)
            val records = db.personalRecordDao().getAllRecords().first()
            // One record per completed set. 100×6 joins 100×5 because it is the same weight with
            // more reps.
            assertEquals(listOf("杠铃深蹲 100.0x5", "杠铃深蹲 100.0x6", "平板杠铃卧推 60.0x10"), records.map { "${it.exerciseName} ${it.weight}x${it.reps}" })
        }
    }

    private fun viewModel(db: com.xy.ml.data.local.AppDatabase) = WorkoutViewModel(
        workouts(db),
        PersonalRecordRepository(db.personalRecordDao())
    )

    @Test
    fun onlyCompletedSetsCountAndUnparsedSetsAreDropped() {
        val db = memoryDatabase()
        val vm = viewModel(db)
        vm.startWorkout()
        vm.addExercise(ExerciseDatabase.exercises.first { it.name == "杠铃深蹲" })
        val id = vm.uiState.value.exercises.single().id
        repeat(2) { vm.addSet(id) }
        // The exercise now has three sets: its initial one plus the two added.
        val (done, open, empty) = vm.uiState.value.exercises.single().sets.map { it.id }
        vm.updateSet(id, done, "100", "5")
        vm.completeSet(id, done)
        vm.updateSet(id, open, "80", "5")
        // The weight is left blank on a completed set.
        vm.updateSet(id, empty, "", "5")
        vm.completeSet(id, empty)
        var finished = false
        runBlocking { vm.finishWorkout { finished = true } }

        assertTrue(finished)
        assertFalse(vm.uiState.value.isInProgress)
        runBlocking {
            val session = db.workoutSessionDao().getAllSessions().first().single()
            // Only the completed 100×5 set counts toward volume: 500.
            assertEquals(500.0, session.totalVolume, 0.0)
            val exercise = db.workoutExerciseDao().getExercisesBySession(session.id).first().single()
            // The open 80 kg set is kept as not completed, while the completed set with no weight
            // is dropped. Sorting by weight makes the order fixed.
            assertEquals(listOf(false to 80.0, true to 100.0),
                db.workoutSetDao().getSetsByExercise(exercise.id).first().map { it.isCompleted to it.weight }.sortedBy { it.second })
            assertEquals(1, db.personalRecordDao().getAllRecords().first().size)
        }
    }

    @Test
    fun restCountdownStopsWhilePaused() {
        val vm = viewModel(memoryDatabase())
        val looper = shadowOf(Looper.getMainLooper())
        vm.startWorkout()
        vm.addExercise(ExerciseDatabase.exercises.first())
        val exercise = vm.uiState.value.exercises.single()
        vm.completeSet(exercise.id, exercise.sets.single().id)
        assertTrue(vm.uiState.value.isRestTimerActive)
        looper.idleFor(Duration.ofSeconds(3))
        // Completing a set starts a 60-second rest; 3 seconds later 57 remain.
        assertEquals(57, vm.uiState.value.restTimeRemaining)
        vm.pauseTimer()
        looper.idleFor(Duration.ofSeconds(5))
        // While paused, five idle seconds leave the countdown at 57.
        assertEquals(57, vm.uiState.value.restTimeRemaining)
        vm.resumeTimer()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(55, vm.uiState.value.restTimeRemaining)
        looper.idleFor(Duration.ofSeconds(60))
        // The next 60 seconds run past the remaining 55, so the rest ends.
        assertFalse(vm.uiState.value.isRestTimerActive)
        // Equals all the seconds idled: 3 + 5 + 2 + 60 = 70, the paused five included.
        assertEquals(70L, vm.uiState.value.elapsedTime)
    }

    @Test
    fun recordsAreKeptOnlyForHeavierOrSameWeightWithMoreReps() = runBlocking {
        val db = memoryDatabase()
        val records = PersonalRecordRepository(db.personalRecordDao())
        // Traced in order: 100×5 is the first record. 97.5×10 is lighter and 100×5 is a duplicate,
        // so both are dropped. 100×6 is the same weight with more reps, and 102.5×1 is heavier, so
        // both are kept. 100×8 is dropped, so it is compared with the heaviest record, not with
        // the last record at its own weight.
        listOf(100.0 to 5, 97.5 to 10, 100.0 to 5, 100.0 to 6, 102.5 to 1, 100.0 to 8)
            .forEach { (weight, reps) -> records.checkAndUpdateRecord("杠铃深蹲", weight, reps, "2026-01-01") }
        assertEquals(listOf("100.0x5", "100.0x6", "102.5x1"),
            records.getAllRecords().first().map { "${it.weight}x${it.reps}" })
        // The best record is the heaviest one, not the one with the most reps.
        assertEquals(102.5, records.getBestRecord("杠铃深蹲")!!.weight, 0.0)
    }
}
