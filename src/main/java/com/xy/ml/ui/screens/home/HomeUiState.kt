package com.xy.ml.ui.screens.home

import com.xy.ml.data.model.WorkoutSession

// ======================== UI 状态 ========================

data class HomeUiState(
    val isLoading: Boolean = true,
    val todaySession: WorkoutSession? = null,
    val recentSessions: List<WorkoutSession> = emptyList(),
    val monthWorkoutDays: Int = 0,
    val totalVolume: Double = 0.0,
    val currentDate: String = "",

    val selectedSession: WorkoutSession? = null,
    val sessionDetails: List<SessionExerciseDetail> = emptyList()
)
