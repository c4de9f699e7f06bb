/*
 * Adapts a per-exercise contentType function to the index-based form by looking up items[index]
 * first.
 */
package com.xy.ml.ui.screens.workout

import com.xy.ml.data.model.Exercise

// contentType
class ExercisePickerItemContentType(
    private val contentType: (Exercise) -> Any?,
    private val items: List<Exercise>
) : (Int) -> Any? {

  override fun invoke(index: Int): Any? {
    return contentType(this.items[index])
  }
}
