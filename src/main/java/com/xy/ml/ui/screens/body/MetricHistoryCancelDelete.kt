/*
 * Dismiss callback for the delete confirmation that clears the shared flag without deleting
 * anything.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

internal class MetricHistoryCancelDelete(
    private val showDeleteConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = run {
        showDeleteConfirm.value = false
    }
}
