/*
 * Opens the delete confirmation by setting the flag that the cancel and confirm callbacks clear.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

internal class MetricHistoryDeleteRequest(
    private val showDeleteConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = run {
        showDeleteConfirm.value = true
    }
}
