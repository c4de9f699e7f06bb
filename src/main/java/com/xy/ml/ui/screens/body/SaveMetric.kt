/*
 * Builds a new body metric from the six text states, keeping the current metric's date, and passes
 * it to the save callback.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.runtime.MutableState

import com.xy.ml.data.model.BodyMetric

// 保存回调
private class SaveMetric(
    private val current: BodyMetric,
    private val onSave: (BodyMetric) -> Unit,
    private val weightState: MutableState<String>,
    private val bodyFatState: MutableState<String>,
    private val chestCircumferenceState: MutableState<String>,
    private val waistCircumferenceState: MutableState<String>,
    private val hipCircumferenceState: MutableState<String>,
    private val armCircumferenceState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val updatedMetric = BodyMetric(
            date = current.date,
            weight = weightState.value.toDoubleOrNull(),
            bodyFat = bodyFatState.value.toDoubleOrNull(),
            chestCircumference = chestCircumferenceState.value.toDoubleOrNull(),
            waistCircumference = waistCircumferenceState.value.toDoubleOrNull(),
            hipCircumference = hipCircumferenceState.value.toDoubleOrNull(),
            armCircumference = armCircumferenceState.value.toDoubleOrNull()
        )
        // States are read at call time, so the latest edits are saved.
        onSave(updatedMetric)
    }
}
