/*
 * Change callback that stores each new text value in the feedback state unchanged, with no
 * filtering or trimming.
 */
package com.xy.ml.ui.screens.about

import androidx.compose.runtime.MutableState

internal class FeedbackTextChangeHandler(
    private val feedbackText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        feedbackText.value = value
    }
}
