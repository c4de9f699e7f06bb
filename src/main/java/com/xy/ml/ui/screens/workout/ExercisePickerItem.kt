/*
 * Draws one row of an exercise picker list. invoke is handed a position by the lazy list, reads
 * that exercise from the captured items list and shows it as a full-width rounded gray card: the
 * name on top, then a muscle-group chip beside the description. Tapping anywhere on the card sends
 * that exercise to onSelect, so the caller decides what selection means.
 */
package com.xy.ml.ui.screens.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.xy.ml.data.model.Exercise
import com.xy.ml.ui.theme.NotoSerifSC
import com.xy.ml.ui.theme.gray200
import com.xy.ml.ui.theme.gray50
import com.xy.ml.ui.theme.gray700

// itemContent
class ExercisePickerItem(
    private val items: List<Exercise>,
    private val onSelect: (Exercise) -> Unit,
  ) {
    @Composable
    operator fun invoke(
      scope: LazyItemScope,
      index: Int
    ) {
      // The lazy list must be sized from this same items list, because an index past its end makes
      // this lookup throw.
      val exercise = items[index]
      // clickable sits on the Surface's own modifier, so the whole card, padding included, is the
      // tap target.
      androidx.compose.material3.Surface(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(exercise) },
        shape = RoundedCornerShape(16.dp),
        color = gray50,
      ) {
        // The 14.dp padding keeps the name and description clear of the card's 16.dp rounded
        // corners.
        Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
          Text(
            text = exercise.name,
            style = TextStyle(
              fontFamily = NotoSerifSC,
              fontWeight = FontWeight.Medium,
              fontSize = 14.sp,
              lineHeight = 18.4.sp
            )
          )
          // Leaves a 4.dp gap between the name and the chip row below it.
          Spacer(modifier = Modifier.height(4.dp))
          Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
          ) {
            // The muscle group is drawn as a gray chip. Clip comes before background so the fill
            // follows the 12.dp corners, and the padding after background sits inside the chip.
            Box(
              modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        12.dp
                    )
                )
                .background(gray200)
                .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
              // labelSmall comes from the theme, so the chip text follows MaterialTheme
              // typography, unlike the two fixed-size NotoSerifSC texts.
              Text(
                text = exercise.muscleGroup,
                style = MaterialTheme.typography.labelSmall,
                color = gray700
              )
            }
            // The description sits beside the chip, 8.dp apart and vertically centred with it.
            Text(
              text = exercise.description,
              style = TextStyle(
                fontFamily = NotoSerifSC,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 16.5.sp
              ),
              color = gray700
            )
          }
        }
      }
    }
  }
