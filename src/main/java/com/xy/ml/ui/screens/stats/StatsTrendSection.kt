/*
 * Draws the strength-trend card: a header, then either a no-data hint or the chosen muscle group,
 * exercise and metric. These are followed by a 120dp-tall row of y labels beside a canvas line
 * chart, and then the delta text. The points are scaled between their own minimum and maximum, so
 * the chart shows the shape of the series, not its absolute level.
 */
package com.xy.ml.ui.screens.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.emerald500
import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.gray900

/**
 * Shows the trend chosen in the view model: its selections as labels, a line chart of the points
 * (oldest on the left) beside the y labels, and the change from first to last point.
 */
@Composable
fun StatsTrendSection(
    selectedMuscleGroup: String,
    muscleGroups: List<String>,
    selectedExercise: String,
    exerciseOptions: List<String>,
    selectedMetric: String,
    trendPoints: List<Double>,
    trendYLabels: List<String>,
    trendDeltaText: String
) {
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.AutoMirrored.Filled.TrendingUp, contentDescription = null, tint = blue500)
            Spacer(Modifier.width(8.dp))
            Text(
                "力量趋势",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                color = gray900
            )
        }
        Spacer(Modifier.height(12.dp))
        // Returning from the card's content lambda here also guarantees that min and max below
        // never see an empty list, which would throw.
        if (trendPoints.isEmpty()) {
            Text("暂无趋势数据，完成训练后查看", style = MaterialTheme.typography.bodySmall, color = gray400)
            return@GlassCard
        }
        Text(
            "$selectedMuscleGroup · $selectedExercise · $selectedMetric",
            style = MaterialTheme.typography.bodyMedium,
            color = gray600
        )
        Spacer(Modifier.height(12.dp))
        // The fixed 120dp height is shared by the label column and the canvas. SpaceBetween
        // therefore pins the first label to the top edge and the last to the bottom, level with
        // the chart's extremes.
        Row(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Highest label on top, matching the chart's y axis.
                trendYLabels.asReversed().forEach { label ->
                    Text(label, style = MaterialTheme.typography.labelSmall, color = gray400)
                }
            }
            Spacer(Modifier.width(8.dp))
            Canvas(modifier = Modifier.weight(1f).fillMaxHeight()) {
                val low = trendPoints.min()
                // A flat series would give a zero range; 1.0 is used instead, so the division
                // below stays finite and every point lies on the bottom edge.
                val range = (trendPoints.max() - low).takeIf { it > 0 } ?: 1.0
                // Points are spread evenly from the left edge to the right, and a single point
                // gets step 0 and sits at the left. For three points on a 300px-wide canvas, step
                // is 150, so x is 0, 150 and 300.
                val step = if (trendPoints.size > 1) size.width / (trendPoints.size - 1) else 0f
                // y is flipped because canvas y grows downward. With points 100, 120 and 110 on a
                // 120px-tall canvas, low is 100 and range is 20, giving y values of 120, 0 and 60,
                // so the lowest value touches the bottom and the highest touches the top.
                val offsets = trendPoints.mapIndexed { i, value ->
                    Offset(i * step, size.height * (1f - ((value - low) / range).toFloat()))
                }
                val path = Path()
                offsets.forEachIndexed { i, o -> if (i == 0) path.moveTo(o.x, o.y) else path.lineTo(o.x, o.y) }
                drawPath(path, color = blue500, style = Stroke(width = 3.dp.toPx()))
                // Dots are drawn after the line so they sit on top of it at each point.
                offsets.forEach { drawCircle(color = blue500, radius = 4.dp.toPx(), center = it) }
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            trendDeltaText,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
            color = emerald500
        )
    }
}
