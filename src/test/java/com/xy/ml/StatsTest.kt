/*
 * Tests the stats tab and StatsViewModel. The UI test seeds the app's database file with two
 * sessions and checks the rendered figures. The other tests build StatsViewModel over an in-memory
 * database and check, in turn, the muscle distribution, the weekly volumes and the personal
 * records.
 */
package com.xy.ml

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.xy.ml.data.local.AppDatabase
import com.xy.ml.data.repository.PersonalRecordRepository
import com.xy.ml.ui.screens.stats.StatsViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StatsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val app = AppLauncher()

    private fun viewModel(db: AppDatabase) = StatsViewModel(workouts(db), PersonalRecordRepository(db.personalRecordDao()))

    @Test
    @Config(qualifiers = "h3000dp")
    fun statsTabShowsDistributionTrendTotalsAndRecords() {
        val db = appDatabase()
        val squat = "杠铃深蹲" to "腿部"
        workouts(db).save("腿部 & 胸部", today(), 1_000, 45, 1700.0,
            mapOf(squat to listOf(100.0 to 5, 100.0 to 6), ("平板杠铃卧推" to "胸部") to listOf(60.0 to 10)))
        // The first session is 45 minutes with volume 1700 and sets 100×5, 100×6 and 60×10; the
        // second is 30 minutes with volume 1050 and a 105×10 squat.
        workouts(db).save("腿部", today(), 2_000, 30, 1050.0, mapOf(squat to listOf(105.0 to 10)))
        db.close()

        app.launch()
        rule.waitForText("今日训练")
        rule.onNodeWithText("统计").performClick()
        rule.waitForText("105.0kg × 10")
        // The title split gives 腿部 850 + 1050 = 1900 and 胸部 850, out of 2750. Their shares are
        // 69.09% and 30.9%, which show as 69% and 30%, so the shares are truncated. Minutes total
        // 75, averaging 37.5 per session, and +5.0kg is the squat's 105 against its earlier 100.
        listOf("69%", "30%", "2750", "75", "37.5", "60.0kg × 10", "腿部 · ${today()}", "胸部 · ${today()}",
            "腿部 · 杠铃深蹲 · 最大重量", "+5.0kg", "100", "105").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun distributionSplitsEachTitleVolumeEvenly() {
        val db = memoryDatabase()
        workouts(db).save("胸部 & 背部", today(), 1, 0, 1000.0, emptyMap())
        workouts(db).save("胸部", today(), 2, 0, 1000.0, emptyMap())
        val vm = viewModel(db)
        awaitUntil { vm.uiState.value.muscleDistribution.isNotEmpty() }
        // 胸部 & 背部 splits its 1000 into 500 and 500; adding the 胸部 session's 1000 gives 1500
        // against 500, which is 75 and 25.
        assertEquals(mapOf("胸部" to 75, "背部" to 25), vm.uiState.value.muscleDistribution)
    }

    @Test
    fun weeklyVolumesFillTheLastFiveWeeks() {
        val db = memoryDatabase()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        fun ago(field: Int, amount: Int) = Calendar.getInstance().apply { add(field, -amount) }
        val lastWeek = ago(Calendar.WEEK_OF_YEAR, 1)
        listOf(ago(Calendar.DAY_OF_YEAR, 0) to 100.0, lastWeek to 400.0,
            ago(Calendar.YEAR, 1) to 200.0, ago(Calendar.WEEK_OF_YEAR, 10) to 300.0)
            .forEachIndexed { i, (day, volume) -> workouts(db).save("胸部", format.format(day.time), i.toLong(), 0, volume, emptyMap()) }
        val vm = viewModel(db)
        awaitUntil { vm.uiState.value.weeklyVolumes.last() > 0 }
        // The list covers five weeks, oldest first, with the current week last. It holds 400 last
        // week and 100 this week; the sessions from a year back and ten weeks back fall outside
        // the window.
        assertEquals(listOf(0.0, 0.0, 0.0, 400.0, 100.0), vm.uiState.value.weeklyVolumes)
    }

    @Test
    fun recordsAreTheTenBestSetsByWeightTimesReps() {
        val db = memoryDatabase()
        // Each exercise N gets an N×10 kg × 2 set and a 5 kg × 1 set; 空杆 adds 0 kg × 50.
        val sets = (1..12).associate { ("动作$it" to "核心") to listOf((it * 10).toDouble() to 2, 5.0 to 1) } +
            mapOf(("空杆" to "手臂") to listOf(0.0 to 50))
        workouts(db).save("核心", "2026-03-04", 1, 0, 0.0, sets)
        val vm = viewModel(db)
        awaitUntil { vm.uiState.value.personalRecords.isNotEmpty() }
        val records = vm.uiState.value.personalRecords
        // Scored by weight times reps, 动作12 (240) down to 动作3 (60) make the ten. The 5 kg × 1 sets
        // (5) and the 0 × 50 set (0) are left out even though they have more reps.
        assertEquals((12 downTo 3).map { "动作$it ${it * 10.0}x2" }, records.map { "${it.exerciseName} ${it.weight}x${it.reps}" })
        // Every record carries the session title as its group and the session date.
        assertEquals(setOf("核心 2026-03-04"), records.map { "${it.muscleGroup} ${it.date}" }.toSet())
    }
}
