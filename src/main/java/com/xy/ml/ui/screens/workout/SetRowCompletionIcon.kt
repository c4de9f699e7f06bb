/*
 * Draws the completion icon for one set row: a white check once set.isCompleted is true, otherwise
 * a gray600 plus. The icon sits inside 6.dp padding.
 */
package com.xy.ml.ui.screens.workout

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.white

internal class SetRowCompletionIcon(private val set: WorkoutSetUi) {

    @Composable
    operator fun invoke() {
    val imageVector = if (set.isCompleted) Icons.Default.Check else Icons.Default.Add
    // The description is chosen by the same isCompleted flag as the icon and tint, so the spoken
    // text never disagrees with what is drawn.
    val contentDescription = if (set.isCompleted) "已完成" else "完成"
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = Modifier.padding(6.dp),
        tint = if (set.isCompleted) white else gray600
    )
    }
  }
