/*
 * Weight and reps are held as text, empty until entered; sets start uncompleted.
 */
package com.xy.ml.ui.screens.workout

data class WorkoutSetUi(
    val id: Long = System.currentTimeMillis(),
    val setNumber: Int,
    val weight: String = "",
    val reps: String = "",
    val isCompleted: Boolean = false
)
