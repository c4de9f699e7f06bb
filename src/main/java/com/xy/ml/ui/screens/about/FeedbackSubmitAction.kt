/*
 * Submit callback that sends the current feedback text to the view model, skipping empty or
 * whitespace-only text.
 */
package com.xy.ml.ui.screens.about

import androidx.compose.runtime.MutableState

internal class FeedbackSubmitAction(
    private val viewModel: AboutViewModel,
    private val feedbackText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (feedbackText.value.isNotBlank()) {
            // Reads the state when clicked and sends the text untrimmed.
            viewModel.submitFeedback(feedbackText.value)
        }
    }
}
