/*
 * Forwards setId and the entered weight and reps strings unchanged to onUpdateSet, with the bound
 * exercise id prepended.
 */
package com.xy.ml.ui.screens.workout

internal class WorkoutUpdateSet(
  private val onUpdateSet: (Long, Long, String, String) -> Unit,
  private val exercise: WorkoutExerciseUi,
) : (Long, String, String) -> Unit {

    override fun invoke(setId: Long, weight: String, reps: String) {
        onUpdateSet(exercise.id, setId, weight, reps)
    }
}
