/*
 * Holds a live workout as one immutable WorkoutUiState in a MutableStateFlow, and each action
 * copies the state through update rather than changing lists in place. Two coroutines in
 * viewModelScope tick the elapsed seconds and the rest countdown. finishWorkout reads the state
 * and writes the session, its sets and the personal records through the repositories, then cancels
 * both timers and resets the state.
 */
package com.xy.ml.ui.screens.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xy.ml.data.model.Exercise
import com.xy.ml.data.repository.PersonalRecordRepository
import com.xy.ml.data.repository.WorkoutRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WorkoutViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository,
    private val personalRecordRepository: PersonalRecordRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(WorkoutUiState())
    val uiState: StateFlow<WorkoutUiState> = _uiState.asStateFlow()

    private var elapsedJob: Job? = null
    private var restJob: Job? = null

    /**
     * Cancelling the previous ticker before launching keeps one elapsed job at a time. Exercises
     * from an earlier start are kept; only the clock resets to zero.
     */
    fun startWorkout() {
        _uiState.update { it.copy(isInProgress = true, elapsedTime = 0) }
        elapsedJob?.cancel()
        elapsedJob = viewModelScope.launch {
            while (true) {
                delay(1000)
                _uiState.update { it.copy(elapsedTime = it.elapsedTime + 1) }
            }
        }
    }

    fun addExercise(exercise: Exercise) {
        _uiState.update { state ->
            // Ids are creation times, bumped when two exercises are added within one millisecond.
            val id = maxOf(System.currentTimeMillis(), (state.exercises.maxOfOrNull { it.id } ?: 0L) + 1)
            // With the clock at 5000 ms and an existing id of 5000, the new exercise gets 5001, so
            // ids stay unique and increasing.
            state.copy(
                exercises = state.exercises +
                    WorkoutExerciseUi(id = id, name = exercise.name, muscleGroup = exercise.muscleGroup)
            )
        }
    }

    fun removeExercise(exerciseId: Long) {
        _uiState.update { state -> state.copy(exercises = state.exercises.filter { it.id != exerciseId }) }
    }

    /**
     * Set ids and set numbers are each one above the exercise's current highest, starting at 1.
     * With sets 1 and 3 left, the next set gets id 4 and number 4.
     */
    fun addSet(exerciseId: Long) {
        updateSets(exerciseId) { sets ->
            sets + WorkoutSetUi(
                id = (sets.maxOfOrNull { it.id } ?: 0L) + 1,
                setNumber = (sets.maxOfOrNull { it.setNumber } ?: 0) + 1
            )
        }
    }

    fun updateSet(exerciseId: Long, setId: Long, weight: String, reps: String) {
        updateSets(exerciseId) { sets ->
            sets.map { if (it.id == setId) it.copy(weight = weight, reps = reps) else it }
        }
    }

    fun deleteSet(exerciseId: Long, setId: Long) {
        updateSets(exerciseId) { sets -> sets.filter { it.id != setId } }
    }

    fun completeSet(exerciseId: Long, setId: Long) {
        // The flag is filled inside the update lambda with the toggled value, so it is read only
        // after updateSets returns.
        var completed = false
        updateSets(exerciseId) { sets ->
            sets.map {
                if (it.id == setId) it.copy(isCompleted = !it.isCompleted).also { set -> completed = set.isCompleted } else it
            }
        }
        // Only completing a set starts the rest; undoing one leaves the countdown as it is.
        if (completed) startRestTimer()
    }

    fun pauseTimer() {
        _uiState.update { it.copy(isTimerRunning = false) }
    }

    fun resumeTimer() {
        _uiState.update { it.copy(isTimerRunning = true) }
    }

    /**
     * Each completed set restarts the countdown at 60 seconds, cancelling any rest that is still
     * running.
     */
    private fun startRestTimer() {
        restJob?.cancel()
        _uiState.update { it.copy(isRestTimerActive = true, restTimeRemaining = 60, isTimerRunning = true) }
        restJob = viewModelScope.launch {
            // The loop re-reads the state each second, so a paused countdown keeps looping without
            // counting down until it is resumed.
            while (_uiState.value.restTimeRemaining > 0) {
                delay(1000)
                // A paused countdown keeps its remaining time.
                _uiState.update { if (it.isTimerRunning) it.copy(restTimeRemaining = it.restTimeRemaining - 1) else it }
            }
            // This is reached only when the count hits zero; a cancelled job skips it.
            _uiState.update { it.copy(isRestTimerActive = false) }
        }
    }

    private fun updateSets(exerciseId: Long, change: (List<WorkoutSetUi>) -> List<WorkoutSetUi>) {
        _uiState.update { state ->
            state.copy(exercises = state.exercises.map { if (it.id == exerciseId) it.copy(sets = change(it.sets)) else it })
        }
    }

    /**
     * Saves the session with every set whose weight and reps parse, then its volume (completed
     * sets only) and end time, and the personal records of the completed sets.
     */
    suspend fun finishWorkout(onFinish: () -> Unit) {
        val state = _uiState.value
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // Sets are keyed by exercise name, so when two exercises share a name only the last one's
        // sets are kept. A set whose text does not parse, such as an empty reps field, is dropped.
        val sets = state.exercises.associate { exercise ->
            exercise.name to exercise.sets.mapNotNull { set ->
                val weight = set.weight.toDoubleOrNull()
                val reps = set.reps.toIntOrNull()
                if (weight != null && reps != null) Triple(weight, reps, set.isCompleted) else null
            }
        }
        // The title joins the distinct muscle groups in first-seen order, so groups A, B, A become
        // A & B.
        val sessionId = workoutRepository.createWorkoutWithExercises(
            title = state.exercises.map { it.muscleGroup }.distinct().joinToString(" & "),
            date = date,
            exercises = state.exercises.map { it.name to it.muscleGroup },
            sets = sets
        )
        // Volume is weight times reps summed over completed sets only; 50 kg by 10 and 60 kg by 8
        // give 980.
        val completed = sets.flatMap { (name, list) -> list.filter { it.third }.map { name to it } }
        // The first emitted list must contain the new row, since first with a predicate throws
        // when nothing matches.
        val session = workoutRepository.getAllSessions().first().first { it.id == sessionId }
        // The row's startTime is taken when it is saved, so the end adds the time trained to it.
        workoutRepository.updateSession(
            session.copy(
                endTime = session.startTime + state.elapsedTime * 1000,
                totalVolume = completed.sumOf { (_, set) -> set.first * set.second }
            )
        )
        completed.forEach { (name, set) ->
            personalRecordRepository.checkAndUpdateRecord(name, set.first, set.second, date)
        }
        // The timers stop only after the saves, so if a save throws, the clocks and the on-screen
        // session keep running.
        elapsedJob?.cancel()
        restJob?.cancel()
        _uiState.value = WorkoutUiState()
        onFinish()
    }
}
