/*
 * Puts each edited chest circumference text into its shared Compose state.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

// 胸围变化回调
private class ChestCircumferenceChanged(
    private val chestCircumferenceState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Stored exactly as typed, unparsed.
        chestCircumferenceState.value = value
    }
}
