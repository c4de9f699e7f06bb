/*
 * Puts each edited weight text into its shared Compose state.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

// 体重变化回调
private class WeightChanged(
    private val weightState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Stored as typed, unparsed.
        weightState.value = value
    }
}
