/*
 * Puts each edited body fat text into its shared Compose state.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

// 体脂率变化回调
private class BodyFatChanged(
    private val bodyFatState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Stored exactly as typed, unparsed.
        bodyFatState.value = value
    }
}
