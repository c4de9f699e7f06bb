/*
 * Turns a per-exercise key function into an index-based one by looking the exercise up in items.
 */
package com.xy.ml.ui.screens.workout

import com.xy.ml.data.model.Exercise

// key
class ExercisePickerItemKey(
    private val key: (Exercise) -> Any,
    private val items: List<Exercise>
) : (Int) -> Any {

  override fun invoke(index: Int): Any {
    return key(this.items[index])
  }
}
