/*
 * Binds an exercise's id into onAddSet, giving the card a callback with no arguments.
 */
package com.xy.ml.ui.screens.workout

internal class WorkoutAddSet(
  private val onAddSet: (Long) -> Unit,
  private val exercise: WorkoutExerciseUi,
) : () -> Unit {

    override fun invoke() {
        onAddSet(exercise.id)
    }

}
