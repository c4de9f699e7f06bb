package com.xy.ml.data.model

/**
 * Equality compares every field including id, so records differing only in id are unequal.
 */
data class PersonalRecord(
    val id: Long = 0,
    val exerciseName: String,
    val weight: Double,
    val reps: Int,
    val date: String
)
