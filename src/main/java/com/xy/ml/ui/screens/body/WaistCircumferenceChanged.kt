/*
 * Puts each edited waist circumference text into its shared Compose state.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

// 腰围变化回调
private class WaistCircumferenceChanged(
    private val waistCircumferenceState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Stored exactly as typed, unparsed.
        waistCircumferenceState.value = value
    }
}
