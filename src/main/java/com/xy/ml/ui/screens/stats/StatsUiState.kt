package com.xy.ml.ui.screens.stats

/**
 * Volumes and labels each default to five entries; maxWeeklyVolume starts at 1.0, not zero.
 */
data class StatsUiState(
    val isLoading: Boolean = true,
    val weeklyVolumes: List<Double> = List(5) { 0.0 },
    val weeklyLabels: List<String> = List(5) { "W?" },
    val maxWeeklyVolume: Double = 1.0,
    val muscleDistribution: Map<String, Int> = emptyMap(),
    val personalRecords: List<PersonalRecordWithMuscle> = emptyList()
)
