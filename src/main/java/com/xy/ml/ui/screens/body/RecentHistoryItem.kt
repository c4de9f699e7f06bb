/*
 * Renders the history section as a bold title followed by either a placeholder card, when there
 * are no recent metrics, or one MetricHistoryItem per metric. Reading uiState.value inside the
 * composable ties the section to the state, so it recomposes when recentMetrics changes. Each
 * row's delete and click callbacks capture their own metric and pass it to the view model.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.xy.ml.ui.theme.gray50
import com.xy.ml.ui.theme.gray900

/**
 * 历史记录分区行。
 */
internal class RecentHistoryItem(
    private val uiState: State<BodyUiState>,
    private val viewModel: BodyViewModel,
) {
    /** 渲染历史身体记录分区。 */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Text(
            text = "历史数据",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = gray900,
        )
        // An empty list shows the placeholder card instead of an empty column.
        if (uiState.value.recentMetrics.isEmpty()) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = gray50),
                shape = RoundedCornerShape(20.dp),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("暂无数据", color = gray900.copy(alpha = 0.5f))
                }
            }
        } else {
            // Rows are stacked in a plain Column with 8dp gaps, so every row is composed at once
            // rather than lazily.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each lambda closes over its own metric, so delete or select acts on the tapped
                // row only.
                uiState.value.recentMetrics.forEach { metric ->
                    MetricHistoryItem(
                        metric = metric,
                        onDelete = { viewModel.deleteMetric(metric) },
                        onClick = { viewModel.selectMetric(metric) },
                    )
                }
            }
        }
    }
}
