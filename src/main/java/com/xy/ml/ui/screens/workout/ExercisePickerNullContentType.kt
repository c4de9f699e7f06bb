package com.xy.ml.ui.screens.workout

// contentType - always returns null
class ExercisePickerNullContentType : (Any?) -> Any? {

  /**
   * Ignores the item, so every exercise gets the same null content type.
   */
  override fun invoke(item: Any?): Any? {
    return null
  }
}
