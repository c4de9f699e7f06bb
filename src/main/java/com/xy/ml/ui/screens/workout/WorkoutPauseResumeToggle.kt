/*
 * On tap, pauses when uiState reports the timer running and resumes otherwise.
 */
package com.xy.ml.ui.screens.workout

internal class WorkoutPauseResumeToggle(
  private val uiState: WorkoutUiState,
  private val onPause: () -> Unit,
  private val onResume: () -> Unit,
) : () -> Unit {

    override fun invoke() {
      if (uiState.isTimerRunning) onPause() else onResume()
    }
}
