/*
 * Exercises the body-metrics tab and BodyViewModel. One test drives the whole UI through
 * AppLauncher and the compose rule: it adds a metric with two of its six fields, checks the card,
 * history and detail counts, then deletes the metric. The other tests build BodyViewModel directly
 * over an in-memory Room database and poll its uiState with awaitUntil, because Room delivers on
 * its own threads. Those tests cover how workout sessions are counted and whether saveMetric
 * inserts or updates.
 */
package com.xy.ml

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.xy.ml.data.model.BodyMetric
import com.xy.ml.data.model.WorkoutSession
import com.xy.ml.data.repository.BodyMetricRepository
import com.xy.ml.ui.screens.body.BodyViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BodyTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val app = AppLauncher()

    @Test
    @Config(qualifiers = "h2000dp")
    fun addShowDetailAndDeleteAMetric() {
        app.launch()
        rule.waitForText("今日训练")
        rule.onNodeWithText("身体").performClick()
        rule.onNodeWithText("添加BodyMetric").performClick()
        // The two inputs go to the first two text fields in screen order, which the assertions
        // below show are weight and body fat.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("70.5")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("18.2")
        rule.onNodeWithText("保存").performClick()

        // The card and the history row both show the two values; the card shows -- for the rest.
        rule.waitForText(today())
        rule.onAllNodesWithText("70.5kg").assertCountEquals(2)
        rule.onAllNodesWithText("18.2%").assertCountEquals(2)
        // Four fields are left unfilled, so the card shows four; the history row adds none to the
        // count.
        rule.onAllNodesWithText("--").assertCountEquals(4)

        rule.onNodeWithText(today()).performClick()
        rule.waitForText("身体数据详情")
        // With the detail dialog open, each label is found twice.
        listOf("体重", "体脂率", "胸围", "腰围", "腿围", "臂围").forEach { rule.onAllNodesWithText(it).assertCountEquals(2) }
        // The dialog adds four more "--" to the card's four, one for each empty field.
        rule.onAllNodesWithText("--").assertCountEquals(8)
        rule.onNodeWithText("关闭").performClick()

        // The first delete is cancelled and the row must survive it; only the confirmed second
        // delete removes it. The icon is found by content description and the confirm button by
        // text, so the two never clash.
        rule.onNodeWithContentDescription("删除").performClick()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText(today()).assertExists()
        rule.onNodeWithContentDescription("删除").performClick()
        rule.onNodeWithText("删除").performClick()
        rule.waitForText("暂无数据，点击上方按钮记录")
    }

    @Test
    fun headerCountsAllSessionsAndOnlyThisWeeksForFrequency() {
        val db = memoryDatabase()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Moves back by one unit of the given Calendar field from now and formats the result with
        // the same day pattern that today() uses.
        fun ago(field: Int) = format.format(Calendar.getInstance().apply { add(field, -1) }.time)
        runBlocking {
            // Two sessions today, one a year back and one a week back.
            listOf(today(), today(), ago(Calendar.YEAR), ago(Calendar.WEEK_OF_YEAR)).forEach {
                db.workoutSessionDao().insertSession(WorkoutSession(title = "胸部", date = it, startTime = 0))
            }
        }
        val vm = BodyViewModel(BodyMetricRepository(db.bodyMetricDao()),
            workouts(db))
        awaitUntil { vm.uiState.value.totalWorkoutDays > 0 }
        // All four sessions count, including both on the same date.
        assertEquals(4, vm.uiState.value.totalWorkoutDays)
        // Only today's two sessions fall in the current week; the one a week back lands in the
        // previous week.
        assertEquals(2.0, vm.uiState.value.weeklyFrequency, 0.0)
    }

    @Test
    fun saveAddsANewMetricAndUpdatesAStoredOne() {
        val db = memoryDatabase()
        val vm = BodyViewModel(BodyMetricRepository(db.bodyMetricDao()),
            workouts(db))
        vm.showAddDialog()
        // A metric built without an id goes down the insert path, and the save also closes the
        // dialog that showAddDialog opened.
        vm.saveMetric(BodyMetric(date = "2026-05-01", weight = 70.0))
        awaitUntil { vm.uiState.value.recentMetrics.isNotEmpty() }
        assertFalse(vm.uiState.value.showDialog)
        val stored = vm.uiState.value.recentMetrics.single()
        // Saving a copy that keeps the stored id must update the row in place: the DAO still holds
        // exactly one row, with the original id.
        vm.saveMetric(stored.copy(weight = 71.0))
        awaitUntil { vm.uiState.value.latestMetric?.weight == 71.0 }
        assertEquals(listOf(stored.id), runBlocking { db.bodyMetricDao().getAllMetrics().first().map { it.id } })
    }
}
