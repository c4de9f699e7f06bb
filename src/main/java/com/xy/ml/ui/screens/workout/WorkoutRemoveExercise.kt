/*
 * Wraps onRemoveExercise as a callback with no arguments that passes the bound exercise's id.
 */
package com.xy.ml.ui.screens.workout

internal class WorkoutRemoveExercise(
  private val onRemoveExercise: (Long) -> Unit,
  private val exercise: WorkoutExerciseUi,
) : () -> Unit {

    override fun invoke() {
        onRemoveExercise(exercise.id)
    }

}
