/*
 * Puts each edited arm circumference text into its shared Compose state.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

// 臂围变化回调
private class ArmCircumferenceChanged(
    private val armCircumferenceState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Stored exactly as typed, unparsed.
        armCircumferenceState.value = value
    }
}
