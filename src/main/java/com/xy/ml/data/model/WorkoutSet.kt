package com.xy.ml.data.model

/**
 * All fields are val; change a set through copy() rather than mutation.
 */
data class WorkoutSet(
    val id: Long = 0,
    val exerciseId: Long,
    val setNumber: Int,
    val weight: Double,
    val reps: Int,
    val isCompleted: Boolean = false,
    val restTime: Int = 0
)
