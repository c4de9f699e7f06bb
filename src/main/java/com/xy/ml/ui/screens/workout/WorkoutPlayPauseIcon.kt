/*
 * Shows the action a tap will take: Pause while uiState.isTimerRunning is true, PlayArrow
 * otherwise. Both icons are 16.dp and tinted blue500.
 */
package com.xy.ml.ui.screens.workout

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.xy.ml.ui.theme.blue500

// Pause/play icon reflecting the timer state
internal class WorkoutPlayPauseIcon(private val uiState: WorkoutUiState) {

  @Composable
  operator fun invoke() {
    val imageVector = if (uiState.isTimerRunning) Icons.Default.Pause else Icons.Default.PlayArrow
    // The description follows the same flag as the icon, so it matches what
    // WorkoutPauseResumeToggle does for the same uiState.
    val contentDescription = if (uiState.isTimerRunning) "暂停" else "继续"
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = Modifier.size(16.dp),
        tint = blue500
    )
  }
}
