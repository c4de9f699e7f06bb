/*
 * Gives the key function both the position and the exercise at that position in items.
 */
package com.xy.ml.ui.screens.workout

// key
class WorkoutInProgressItemKey(
    private val key: (Int, WorkoutExerciseUi) -> Any,
    private val items: List<WorkoutExerciseUi>
) : (Int) -> Any {

  override fun invoke(index: Int): Any {
    return key(index, this.items[index])
  }
}
