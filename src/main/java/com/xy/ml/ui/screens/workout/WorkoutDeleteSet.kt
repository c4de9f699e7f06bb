/*
 * Prepends the bound exercise id to the setId the caller passes, then calls onDeleteSet.
 */
package com.xy.ml.ui.screens.workout

internal class WorkoutDeleteSet(
  private val onDeleteSet: (Long, Long) -> Unit,
  private val exercise: WorkoutExerciseUi,
  ) : (Long) -> Unit {

    override fun invoke(setId: Long) {
        onDeleteSet(exercise.id, setId)
    }
}
