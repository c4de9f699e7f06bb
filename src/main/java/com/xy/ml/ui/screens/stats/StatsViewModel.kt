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

    private val _uiState = MutableStateFlow(StatsUiState())
    val uiState: StateFlow<StatsUiState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            val calendar = Calendar.getInstance()
            val labels = mutableListOf<String>()
            for (i in 4 downTo 0) {
                // The date is reset each pass because add() builds on the current value. Labels
                // run from oldest to newest, matching the slot order of weeklyVolumes.
                calendar.time = Date()
                calendar.add(Calendar.WEEK_OF_YEAR, -i)
                labels.add("W${calendar.get(Calendar.WEEK_OF_YEAR)}")
            }

            launch {
                workoutRepository.getAllSessions().collect { sessions ->
                    val weeklyVolumes = calculateWeeklyVolumes(sessions)
                    // Each collector copies only its own fields, so the three collectors do not
                    // overwrite each other.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            weeklyVolumes = weeklyVolumes,
                            weeklyLabels = labels,
                            maxWeeklyVolume = weeklyVolumes.maxOrNull() ?: 1.0
                        )
                    }
                }
            }

            launch {
                workoutRepository.getAllSessions().collect { sessions ->
                    val muscleDist = calculateMuscleDistribution(sessions)
                    _uiState.update { it.copy(muscleDistribution = muscleDist) }
                }
            }

            launch {
                combine(
                    workoutRepository.getAllSessions(),
                    workoutRepository.getAllSets()
                ) { sessions, allSets ->
                    calculatePersonalRecords(sessions, allSets)
                }.collect { records ->
                    _uiState.update { it.copy(personalRecords = records) }
                }
            }
        }
    }

    private fun calculateWeeklyVolumes(sessions: List<WorkoutSession>): List<Double> {
        val weeklyVolumes = MutableList(5) { 0.0 }
        val calendar = Calendar.getInstance()
        val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        val currentYear = calendar.get(Calendar.YEAR)

        sessions.forEach { session ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormat.parse(session.date) ?: return@forEach
            calendar.time = date
            val sessionWeek = calendar.get(Calendar.WEEK_OF_YEAR)
            val sessionYear = calendar.get(Calendar.YEAR)

            // Only sessions from the current calendar year are counted, so weeks from the previous
            // year never fill a slot.
            if (sessionYear == currentYear) {
                // Index 0 is the current week and 4 is four weeks back. For example, current week
                // 12 and session week 9 give index 3, which lands in slot 1.
                val weekIndex = currentWeek - sessionWeek
                if (weekIndex in 0..4) {
                    weeklyVolumes[4 - weekIndex] += session.totalVolume
                }
            }
        }

        return weeklyVolumes
    }

    private fun calculateMuscleDistribution(sessions: List<WorkoutSession>): Map<String, Int> {
        val muscleVolume = mutableMapOf<String, Double>()
        var totalVolume = 0.0

        sessions.forEach { session ->
            val muscles = session.title.split("&", "等").map { it.trim() }.filter { it.isNotEmpty() }
            // The session volume is split evenly across the listed muscles, so "A & B" at 1000
            // gives 500 each. A title with no names still adds to totalVolume but to no muscle.
            val volumePerMuscle = session.totalVolume / muscles.size.coerceAtLeast(1)

            muscles.forEach { muscle ->
                muscleVolume[muscle] = (muscleVolume[muscle] ?: 0.0) + volumePerMuscle
            }
            totalVolume += session.totalVolume
        }

        // Percentages are truncated, so they may sum to less than 100. Shares under 1% become 0
        // and are dropped below.
        val distribution = muscleVolume.mapValues { entry ->
            if (totalVolume > 0) (entry.value / totalVolume * 100).toInt() else 0
        }

        return distribution.filter { it.value > 0 }
    }

    private suspend fun calculatePersonalRecords(
        sessions: List<WorkoutSession>,
        allSets: List<WorkoutSet>
    ): List<PersonalRecordWithMuscle> {
        val exerciseInfo = mutableMapOf<Long, Pair<String, String>>()

        sessions.forEach { session ->
            val exercises = workoutRepository.getExercisesBySession(session.id).first()
            exercises.forEach { exercise ->
                exerciseInfo[exercise.id] = exercise.exerciseName to exercise.muscleGroup
            }
        }

        // Every remaining set has weight above zero and an exerciseId found in exerciseInfo, so
        // the lookups below always find a key.
        val validSets = allSets.filter { it.weight > 0 && exerciseInfo.containsKey(it.exerciseId) }

        // Every group is non-empty, so maxByOrNull finds a set. The best set is the one with the
        // highest weight × reps.
        val maxWeights = validSets
            .groupBy { exerciseInfo[it.exerciseId]!!.first }
            .mapValues { entry ->
                entry.value.maxByOrNull { it.weight * it.reps }!!
            }

        return maxWeights.map { (exerciseName, set) ->
            val muscle = exerciseInfo.values.first { it.first == exerciseName }.second
            PersonalRecordWithMuscle(
                exerciseName = exerciseName,
                weight = set.weight,
                reps = set.reps,
                percentage = "",
                muscle = muscle
            )
        }.sortedByDescending { it.total }.take(10)
    }
}
