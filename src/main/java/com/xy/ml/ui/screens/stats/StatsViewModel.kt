/*
 * Builds the statistics screen state from the workout sessions and sets that WorkoutRepository
 * streams. Loading starts when the view model is created: three coroutines in viewModelScope each
 * collect repository flows and merge their results into one StateFlow through update and copy.
 * Because each collector writes only its own fields, their results can arrive in any order. Weekly
 * volume, totals and durations come from sessions alone, and the muscle split comes from session
 * titles. Personal records and the trend pair sessions with all sets and also fetch each session's
 * exercises.
 */
package com.xy.ml.ui.screens.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.xy.ml.data.model.WorkoutSession
import com.xy.ml.data.model.WorkoutSet
import com.xy.ml.data.repository.PersonalRecordRepository
import com.xy.ml.data.repository.WorkoutRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@HiltViewModel
class StatsViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository,
    private val personalRecordRepository: PersonalRecordRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads the read-only view below.
     */
    private val _uiState = MutableStateFlow(StatsUiState())
    val uiState: StateFlow<StatsUiState> = _uiState.asStateFlow()

    init {
        // Collection starts here and runs for as long as viewModelScope is alive.
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // Five labels, oldest first, computed once before collecting. Resetting the time to
            // now on each pass keeps the offsets from adding up; current week 12 gives W8 through
            // W12.
            val calendar = Calendar.getInstance()
            val labels = mutableListOf<String>()
            for (i in 4 downTo 0) {
                calendar.time = Date()
                calendar.add(Calendar.WEEK_OF_YEAR, -i)
                labels.add("W${calendar.get(Calendar.WEEK_OF_YEAR)}")
            }

            // Recomputes volumes, totals and durations on every sessions emission. Minutes come
            // from dividing the endTime minus startTime gap by 60000, so with no finished sessions
            // the average text is "0".
            launch {
                workoutRepository.getAllSessions().collect { sessions ->
                    val weeklyVolumes = calculateWeeklyVolumes(sessions)
                    // Durations count only sessions that were finished, i.e. have an endTime.
                    val minutes = sessions.mapNotNull { s -> s.endTime?.let { (it - s.startTime) / 60000.0 } }
                    // update applies copy to the latest state, so fields written by the other two
                    // collectors are kept.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            weeklyVolumes = weeklyVolumes,
                            weeklyLabels = labels,
                            maxWeeklyVolume = weeklyVolumes.maxOrNull() ?: 1.0,
                            totalWeightText = formatNumber(sessions.sumOf { s -> s.totalVolume }),
                            totalTimeText = formatNumber(minutes.sum()),
                            avgDurationText = formatNumber(if (minutes.isEmpty()) 0.0 else minutes.average())
                        )
                    }
                }
            }

            // A separate collection of the same sessions flow, used only for the muscle split.
            launch {
                workoutRepository.getAllSessions().collect { sessions ->
                    val muscleDist = calculateMuscleDistribution(sessions)
                    _uiState.update { it.copy(muscleDistribution = muscleDist) }
                }
            }

            launch {
                // combine emits once both flows have emitted, and again on each later emission.
                // Every emission re-fetches exercises for every session, first for records and
                // then for the trend.
                combine(
                    workoutRepository.getAllSessions(),
                    workoutRepository.getAllSets()
                ) { sessions, allSets ->
                    calculatePersonalRecords(sessions, allSets) to calculateTrend(sessions, allSets)
                }.collect { (records, trend) ->
                    _uiState.update {
                        // Only the trend fields are taken from the trend state; its other default
                        // values are dropped.
                        it.copy(
                            personalRecords = records,
                            selectedMuscleGroup = trend.selectedMuscleGroup,
                            muscleGroups = trend.muscleGroups,
                            selectedExercise = trend.selectedExercise,
                            exerciseOptions = trend.exerciseOptions,
                            selectedMetric = trend.selectedMetric,
                            trendPoints = trend.trendPoints,
                            trendYLabels = trend.trendYLabels,
                            trendDeltaText = trend.trendDeltaText
                        )
                    }
                }
            }
        }
    }

    private fun calculateWeeklyVolumes(sessions: List<WorkoutSession>): List<Double> {
        // Slot 0 is four weeks back and slot 4 is the current week, the same order as the labels.
        val weeklyVolumes = MutableList(5) { 0.0 }
        val calendar = Calendar.getInstance()
        // The week-based year and week of the current week and the four before it, stepped back
        // as the labels are, so weeks that cross into the previous year keep their slot.
        val recentWeeks = (0..4).map { i ->
            Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, -i) }
                .let { it.weekYear to it.get(Calendar.WEEK_OF_YEAR) }
        }

        sessions.forEach { session ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormat.parse(session.date) ?: return@forEach
            calendar.time = date
            val sessionWeek = calendar.get(Calendar.WEEK_OF_YEAR)
            // The week-based year is used, so a late-December day counted in week 1 matches next
            // year's week 1.
            val sessionYear = calendar.weekYear

            // Index 0 is the current week and 4 is four weeks back; -1 is any other week. For
            // example, current week 12 and session week 9 give index 3, which lands in slot 1.
            val weekIndex = recentWeeks.indexOf(sessionYear to sessionWeek)
            if (weekIndex in 0..4) {
                weeklyVolumes[4 - weekIndex] += session.totalVolume
            }
        }

        return weeklyVolumes
    }

    private fun calculateMuscleDistribution(sessions: List<WorkoutSession>): Map<String, Int> {
        val muscleVolume = mutableMapOf<String, Double>()
        var totalVolume = 0.0

        // Titles are split on "&" and "等" into muscle names, and each name gets an equal share of
        // the volume. A 300 volume titled "A & B" gives 150 each. A title with no names still adds
        // to the total but to no muscle.
        sessions.forEach { session ->
            val muscles = session.title.split("&", "等").map { it.trim() }.filter { it.isNotEmpty() }
            val volumePerMuscle = session.totalVolume / muscles.size.coerceAtLeast(1)

            muscles.forEach { muscle ->
                muscleVolume[muscle] = (muscleVolume[muscle] ?: 0.0) + volumePerMuscle
            }
            totalVolume += session.totalVolume
        }

        // Percentages are truncated, so they can sum to under 100: a third of the total gives 33.
        // Shares below 1 percent become 0 and are filtered out.
        val distribution = muscleVolume.mapValues { entry ->
            if (totalVolume > 0) (entry.value / totalVolume * 100).toInt() else 0
        }

        return distribution.filter { it.value > 0 }
    }

    private suspend fun calculatePersonalRecords(
        sessions: List<WorkoutSession>,
        allSets: List<WorkoutSet>
    ): List<PersonalRecordWithMuscle> {
        // Exercise id maps to its name and muscle group, and to the date of its session.
        val exerciseInfo = mutableMapOf<Long, Pair<String, String>>()
        val exerciseDates = mutableMapOf<Long, String>()

        sessions.forEach { session ->
            val exercises = workoutRepository.getExercisesBySession(session.id).first()
            exercises.forEach { exercise ->
                exerciseInfo[exercise.id] = exercise.exerciseName to exercise.muscleGroup
                exerciseDates[exercise.id] = session.date
            }
        }

        // Dropping sets whose exercise is not in any session also keeps the !! lookup below
        // non-null.
        val validSets = allSets.filter { it.weight > 0 && exerciseInfo.containsKey(it.exerciseId) }

        // Sets are pooled by exercise name across sessions. The best set has the largest weight
        // times reps, so 100×5 (500) beats 120×3 (360). groupBy never yields an empty group, so
        // maxByOrNull finds a set.
        val maxWeights = validSets
            .groupBy { exerciseInfo[it.exerciseId]!!.first }
            .mapValues { entry ->
                entry.value.maxByOrNull { it.weight * it.reps }!!
            }

        // Keeps at most ten records, highest total first.
        return maxWeights.map { (exerciseName, set) ->
            val muscle = exerciseInfo.values.first { it.first == exerciseName }.second
            PersonalRecordWithMuscle(
                exerciseName = exerciseName,
                weight = set.weight,
                reps = set.reps,
                date = exerciseDates.getValue(set.exerciseId),
                muscleGroup = muscle
            )
        }.sortedByDescending { it.total }.take(10)
    }

    /**
     * The trend follows the first muscle group that has logged exercises and that group's first
     * exercise: its heaviest set per session, oldest session first. Only the trend fields are set.
     */
    private suspend fun calculateTrend(
        sessions: List<WorkoutSession>,
        allSets: List<WorkoutSet>
    ): StatsUiState {
        // yyyy-MM-dd strings sort by date, and ties sort by start time. The list keeps one
        // exercise list per session, in that order.
        val logged = sessions.sortedWith(compareBy({ it.date }, { it.startTime })).map { session ->
            workoutRepository.getExercisesBySession(session.id).first()
        }
        val exercises = logged.flatten()
        val muscleGroups = exercises.map { it.muscleGroup }.distinct()
        // With no exercises logged, an empty state resets every trend field to its default.
        val selectedGroup = muscleGroups.firstOrNull() ?: return StatsUiState()
        val options = exercises.filter { it.muscleGroup == selectedGroup }.map { it.exerciseName }.distinct()
        // The options list is never empty, because the selected group came from an exercise.
        val selectedExercise = options.first()

        val setsByExercise = allSets.groupBy { it.exerciseId }
        // Sessions without the exercise, or without any of its sets, give no point.
        val points = logged.mapNotNull { sessionExercises ->
            sessionExercises.filter { it.exerciseName == selectedExercise }
                .flatMap { setsByExercise[it.id].orEmpty() }
                .maxOfOrNull { it.weight }
        }
        val low = points.minOrNull() ?: 0.0
        val high = points.maxOrNull() ?: 0.0
        // There are four evenly spaced y labels: points 60 and 80 give 60, 66.7, 73.3 and 80.
        // Equal points collapse to one label. The delta is the last point minus the first, so 60
        // to 80 gives "+20.0kg".
        return StatsUiState(
            selectedMuscleGroup = selectedGroup,
            muscleGroups = muscleGroups,
            selectedExercise = selectedExercise,
            exerciseOptions = options,
            selectedMetric = "最大重量",
            trendPoints = points,
            trendYLabels = if (points.isEmpty()) emptyList()
                else (0..3).map { formatNumber(low + (high - low) * it / 3) }.distinct(),
            trendDeltaText = if (points.isEmpty()) ""
                else String.format(Locale.US, "%+.1fkg", points.last() - points.first())
        )
    }

    // Plain text with at most one decimal: 1700.0 gives "1700", 22.5 gives "22.5".
    private fun formatNumber(value: Double): String {
        // Rounds to one decimal: 22.46 becomes 224.6, then 225, then 22.5.
        val rounded = Math.round(value * 10) / 10.0
        return if (rounded % 1.0 == 0.0) rounded.toLong().toString() else rounded.toString()
    }
}
