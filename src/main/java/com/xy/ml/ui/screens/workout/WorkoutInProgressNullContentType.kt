package com.xy.ml.ui.screens.workout

// contentType
class WorkoutInProgressNullContentType(private val items: List<WorkoutExerciseUi>) : (Int) -> Any? {
  // This lambda ignores the item and always returns null
  override fun invoke(index: Int): Any? {
    // The lookup still throws when the index is out of range, and its result is discarded.
    this.items[index]
    return null
  }
}
