/*
 * Renders the statistics screen as one scrolling column of cards, all fed from a single UI state
 * that StatsViewModel exposes as a flow. StatsScreen collects that state and passes slices of it
 * down: the muscle-group percentages go to MuscleDistributionRow, the record list goes to PRItem,
 * and the trend fields go to StatsTrendSection. Both the distribution bars and the record dots get
 * their color from getMuscleColor, so the same group name always shows the same color in both
 * cards.
 */
package com.xy.ml.ui.screens.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.emerald500
import com.xy.ml.ui.theme.gray100
import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray50
import com.xy.ml.ui.theme.gray500
import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.gray700
import com.xy.ml.ui.theme.gray900
import com.xy.ml.ui.theme.orange500
import com.xy.ml.ui.theme.pink500
import com.xy.ml.ui.theme.purple500
import com.xy.ml.ui.theme.rose500

@Composable
fun StatsScreen(viewModel: StatsViewModel = hiltViewModel()) {
    // collectAsState turns the flow into Compose state, so each new emission recomposes the
    // screen, and every card below reads from this one snapshot.
    val uiState by viewModel.uiState.collectAsState()

    // Each item block is one lazy entry, so the column scrolls card by card. The 20dp spacing
    // applies between cards and not around the outer edge, which gets the 16dp padding instead.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Muscle Group Distribution (Weekly Focus)
        item {
            GlassCard(
                modifier = Modifier.fillMaxSize(),
                shape = MaterialTheme.shapes.large,
                content = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Default.BarChart,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "本周肌肉群聚焦",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            color = gray900
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "反映近7天训练组数分布",
                        style = MaterialTheme.typography.labelSmall,
                        color = gray400
                    )
                    Spacer(Modifier.height(20.dp))

                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        // All distribution rows are composed at once inside this single lazy item.
                        // An empty map leaves the card with only its headings.
                        uiState.muscleDistribution.forEach { (muscle, percentage) ->
                            MuscleDistributionRow(muscle, percentage, getMuscleColor(muscle))
                        }
                    }
                }
            )
        }

        // Passes every trend field as its own parameter rather than the whole state object, so
        // this section depends only on these eight values.
        item {
            StatsTrendSection(
                selectedMuscleGroup = uiState.selectedMuscleGroup,
                muscleGroups = uiState.muscleGroups,
                selectedExercise = uiState.selectedExercise,
                exerciseOptions = uiState.exerciseOptions,
                selectedMetric = uiState.selectedMetric,
                trendPoints = uiState.trendPoints,
                trendYLabels = uiState.trendYLabels,
                trendDeltaText = uiState.trendDeltaText
            )
        }

        // Training Volume (3 Columns)
        item {
            GlassCard(
                modifier = Modifier.fillMaxSize(),
                shape = MaterialTheme.shapes.large,
                content = {
                    Text(
                        "训练总量 (全部数据)",
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        color = gray900
                    )
                    Spacer(Modifier.height(16.dp))
                    
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // The three totals arrive as preformatted text from the state, so all
                        // number formatting happens in the view model and not here.
                        StatColumn(uiState.totalWeightText, "总容量 (kg)")
                        StatColumn(uiState.totalTimeText, "总时长 (分钟)")
                        StatColumn(uiState.avgDurationText, "平均时长 (分)")
                    }
                }
            )
        }

        // Personal Records
        item {
            GlassCard(
                modifier = Modifier.fillMaxSize(),
                shape = MaterialTheme.shapes.large,
                content = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Default.EmojiEvents,
                            contentDescription = null,
                            tint = Color(0xFFF59E0B) // Amber 500
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "最近个人记录",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            color = gray900
                        )
                    }
                    Spacer(Modifier.height(16.dp))

                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // As with the distribution card, every record is composed inside a single
                        // lazy item, so a long list is not virtualised. An empty list leaves only
                        // the heading.
                        uiState.personalRecords.forEach { record ->
                            PRItem(record)
                        }
                    }
                }
            )
        }

        // A trailing blank item adds 20dp past the last card, on top of the column's own bottom
        // padding, so the final card does not sit flush against the bottom edge.
        item {
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Draws one horizontal bar with a label on the left and the percentage on the right. percentage is
 * taken as a whole number on a 0–100 scale.
 */
@Composable
fun MuscleDistributionRow(muscle: String, percentage: Int, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 60dp label width keeps every bar starting at the same x position, whatever the
        // length of the group name.
        Text(
            text = muscle,
            style = MaterialTheme.typography.bodySmall,
            color = gray700,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.width(60.dp)
        )
        // weight(1f) makes Row measure the other children first, so the grey track gets whatever
        // width is left after the label, the spacer and the percentage text.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(gray100)
        ) {
            // Dividing by 100f rather than 100 keeps the fraction fractional. For example, 35
            // gives 0.35f of the track, where integer division would give 0 and leave the bar
            // empty. The inner box is clipped as well, so its own right end is rounded and not
            // only the outer track.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(percentage / 100f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color)
            )
        }
        Spacer(Modifier.width(12.dp))
        // The text shows the same integer as the bar, so the bar and the number cannot disagree.
        Text(
            text = "$percentage%",
            style = MaterialTheme.typography.labelMedium,
            color = gray600,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows one personal record as a rounded tile, with the exercise and context on the left and the
 * lift on the right.
 */
@Composable
fun PRItem(record: PersonalRecordWithMuscle) {
    // background comes before padding, so the grey tile covers the 16dp inset as well as the
    // content. SpaceBetween pushes the weight text to the far right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray50, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 8dp dot takes its color from the record's muscle group, so a record matches the
            // bar color of its group in the distribution card.
            Icon(
                Icons.Default.Circle,
                contentDescription = null,
                modifier = Modifier.size(8.dp),
                tint = getMuscleColor(record.muscleGroup)
            )
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    record.exerciseName,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    color = gray900
                )
                // Joins the group and the date with a middle dot. The date is shown as whatever
                // its own string form is, with no formatting applied here.
                Text(
                    "${record.muscleGroup} · ${record.date}",
                    style = MaterialTheme.typography.labelSmall,
                    color = gray400
                )
            }
        }
        // Weight and reps are placed into the text as they are. For example, a weight of 100 and
        // reps of 5 read as "100kg × 5".
        Text(
            "${record.weight}kg × ${record.reps}",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Black,
            color = gray700
        )
    }
}

/**
 * Maps a muscle group name to a theme color by exact string match. Six names have their own color,
 * and any other value, including an empty or differently spelled name, falls through to gray500.
 * internal visibility lets other files in the module share this mapping.
 */
internal fun getMuscleColor(muscle: String): Color {
    return when (muscle) {
        "胸部" -> blue500
        "背部" -> emerald500
        "腿部" -> orange500
        "肩部" -> purple500
        "手臂" -> pink500
        "核心" -> rose500
        else -> gray500
    }
}
