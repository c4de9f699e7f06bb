/*
 * Backs the home screen with one HomeUiState flow assembled from WorkoutRepository queries. At
 * construction, separate coroutines fill in today's date and session, recent sessions, this
 * month's workout-day count and total volume, each merging only its own fields through update.
 * Selecting a session stores it and starts a collector that builds its exercise and set details.
 * Dismissing cancels that collector and clears the selection.
 */
package com.xy.ml.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xy.ml.data.model.WorkoutSession
import com.xy.ml.data.repository.WorkoutRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Holds the running details collector so loadSessionDetails and dismissSessionDetail can
     * cancel it; null until a session is first selected.
     */
    private var sessionDetailsJob: Job? = null

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                .format(java.util.Date())
            // currentDate is stored before the child launches so the UI has it before the session lookup
            // returns.
            _uiState.update { it.copy(currentDate = today) }

            launch {
                // Read once rather than collected, so todaySession reflects the lookup made at
                // startup.
                val session = workoutRepository.getSessionByDate(today)
                _uiState.update { it.copy(todaySession = session) }
            }

            launch {
                // isLoading turns false only when this collector first emits; the other queries
                // can still arrive later.
                workoutRepository.getRecentSessions(5).collect { sessions ->
                    _uiState.update { it.copy(isLoading = false, recentSessions = sessions) }
                }
            }
        }

        viewModelScope.launch {
            // The "yyyy-MM" key is the leading part of the "yyyy-MM-dd" day string used above.
            val currentMonth = java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.getDefault())
                .format(java.util.Date())
            workoutRepository.getSessionCountByMonth(currentMonth).collect { count ->
                _uiState.update { it.copy(monthWorkoutDays = count) }
            }
        }

        viewModelScope.launch {
            workoutRepository.getTotalVolume().collect { volume ->
                _uiState.update { it.copy(totalVolume = volume) }
            }
        }
    }

    fun deleteSession(session: WorkoutSession) {
        viewModelScope.launch {
            workoutRepository.deleteSession(session)
        }
    }

    fun selectSession(session: WorkoutSession) {
        viewModelScope.launch {
            _uiState.update { it.copy(selectedSession = session) }
            loadSessionDetails(session.id)
        }
    }

    fun dismissSessionDetail() {
        // Cancelling first stops the collector from writing sessionDetails again after it is
        // emptied below.
        sessionDetailsJob?.cancel()
        viewModelScope.launch {
            _uiState.update { it.copy(selectedSession = null, sessionDetails = emptyList()) }
        }
    }

    private fun loadSessionDetails(sessionId: Long) {
        // This collector runs until another session is opened, the detail is dismissed or the
        // ViewModel is cleared, rebuilding the details on every exercise-list emission.
        sessionDetailsJob?.cancel()
        sessionDetailsJob = viewModelScope.launch {
            workoutRepository.getExercisesBySession(sessionId).collect { exercises ->
                val exerciseDetails = exercises.map { exercise ->
                    val sets = workoutRepository.getSetsByExercise(exercise.id).first()
                    SessionExerciseDetail(
                        name = exercise.exerciseName,
                        muscleGroup = exercise.muscleGroup,
                        sets = sets.map { SetDetail(it.setNumber, it.weight, it.reps) }
                    )
                }
                // Replaces the whole details list on each emission rather than merging it into the
                // previous one.
                _uiState.update { it.copy(sessionDetails = exerciseDetails) }
            }
        }
    }

    fun startNewWorkout() {
    }
}
