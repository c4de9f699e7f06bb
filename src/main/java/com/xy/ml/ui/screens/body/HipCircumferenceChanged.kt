/*
 * Puts each edited hip circumference text into its shared Compose state.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

// 臀围变化回调
private class HipCircumferenceChanged(
    private val hipCircumferenceState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Stored exactly as typed, unparsed.
        hipCircumferenceState.value = value
    }
}
