package com.xy.ml.ui.screens.stats

/**
 * Volumes and labels each default to five entries; maxWeeklyVolume starts at 1.0, not zero.
 * The trend fields stay empty until some exercise has been logged.
 */
data class StatsUiState(
    val isLoading: Boolean = true,
    val weeklyVolumes: List<Double> = List(5) { 0.0 },
    val weeklyLabels: List<String> = List(5) { "W?" },
    val maxWeeklyVolume: Double = 1.0,
    val muscleDistribution: Map<String, Int> = emptyMap(),
    val personalRecords: List<PersonalRecordWithMuscle> = emptyList(),
    val totalWeightText: String = "0",
    val totalTimeText: String = "0",
    val avgDurationText: String = "0",
    val selectedMuscleGroup: String = "",
    val muscleGroups: List<String> = emptyList(),
    val selectedExercise: String = "",
    val exerciseOptions: List<String> = emptyList(),
    val selectedMetric: String = "",
    val trendPoints: List<Double> = emptyList(),
    val trendYLabels: List<String> = emptyList(),
    val trendDeltaText: String = ""
)
