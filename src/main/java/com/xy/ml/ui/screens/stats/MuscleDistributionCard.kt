/*
 * Shows the muscle distribution as a titled white card in the stats list. It reads the
 * distribution from the passed state and draws one row per entry, colouring each row from the
 * part's name through getMuscleColor, or a hint line when there are no entries. The card is built
 * inline with the same white colour and 2dp elevation that GlassCard uses, but with a fixed 24dp
 * corner.
 */
package com.xy.ml.ui.screens.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray900
import com.xy.ml.ui.theme.white

// Muscle distribution card shown as an item of the stats list.
@Composable
internal fun LazyItemScope.MuscleDistributionCard(uiState: State<StatsUiState>) {
        Card(
        modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = white
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            )
        ) {
                // Top-and-start arrangement stacks the title, spacers and rows from the card's
                // top-left corner. The column grows with the number of entries, since nothing here
                // scrolls or clips it.
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is drawn whether or not there is data, so the card never collapses
                    // to nothing.
                    Text(
                        text = "肌群分布",
                        color = gray900,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Reading uiState.value here makes the card recompose when the state changes.
                    // Each entry splits into a part name and its percent.
                    for ((part, percent) in uiState.value.muscleDistribution) {
                        // The spacer comes before each row, so the first row sits 32dp below the
                        // title (20 + 12) and later rows are 12dp apart.
                        Spacer(modifier = Modifier.height(12.dp))
                        // The part name is used twice: as the row's label and as the input that
                        // getMuscleColor turns into the row colour.
                        MuscleDistributionRow(muscle = part, percentage = percent, color = getMuscleColor(part))
                    }
                    // This shows only when there are no entries, in which case the loop above drew
                    // nothing.
                    if (uiState.value.muscleDistribution.isEmpty()) {
                        // This uses the same 12dp step as a row, so the empty message lands where
                        // the first row would be.
                        Spacer(modifier = Modifier.height(12.dp))
                        // Gray and small, so the empty hint reads as secondary to the title.
                        Text(
                            text = "暂无肌群数据，开始训练吧！",
                            color = gray400,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
        }
}
