/*
 * One record's exercise, lift, date and muscle group; total defaults to reps times weight.
 */
package com.xy.ml.ui.screens.stats

data class PersonalRecordWithMuscle(
    val exerciseName: String,
    val weight: Double,
    val reps: Int,
    val date: String,
    val muscleGroup: String, // 归属肌群
    val total: Double = reps * weight
)
