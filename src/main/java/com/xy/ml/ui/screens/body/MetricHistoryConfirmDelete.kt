/*
 * Confirm callback that runs onDelete and then clears the shared flag, so the flag stays set if
 * onDelete throws.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

internal class MetricHistoryConfirmDelete(
    private val onDelete: () -> Unit,
    private val showDeleteConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = run {
        onDelete()
        showDeleteConfirm.value = false
    }
}
