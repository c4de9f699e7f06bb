/*
 * Prepends the bound exercise id, so the set row only passes its setId to onCompleteSet.
 */
package com.xy.ml.ui.screens.workout

internal class WorkoutCompleteSet(
  private val onCompleteSet: (Long, Long) -> Unit,
  private val exercise: WorkoutExerciseUi,
) : (Long) -> Unit {

    override fun invoke(setId: Long) {
        onCompleteSet(exercise.id, setId)
    }
}
