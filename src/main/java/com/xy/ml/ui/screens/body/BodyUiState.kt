/*
 * Immutable body-screen state whose defaults describe loading with no metrics, no dialog, no
 * selection and zero workout statistics.
 */
package com.xy.ml.ui.screens.body

import com.xy.ml.data.model.BodyMetric

data class BodyUiState(
    val isLoading: Boolean = true,
    val latestMetric: BodyMetric? = null,
    val recentMetrics: List<BodyMetric> = emptyList(),
    val showDialog: Boolean = false,
    val editingMetric: BodyMetric? = null,
    val totalWorkoutDays: Int = 0,
    val weeklyFrequency: Double = 0.0,
    val selectedMetric: BodyMetric? = null,
)
