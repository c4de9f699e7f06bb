/*
 * Renders the latest-record card from the current UI state and sends the card's add action to the
 * view model's add dialog.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * 最新记录卡片行。
 */
internal class LatestMetricCardItem(
    private val uiState: State<BodyUiState>,
    private val viewModel: BodyViewModel,
) {
    /** 渲染最新身体数据卡片。 */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reading uiState.value here makes this item recompose whenever the state changes.
        BodyMetricsCard(
            metrics = uiState.value.latestMetric,
            onAddMetric = viewModel::showAddDialog,
        )
    }
}
