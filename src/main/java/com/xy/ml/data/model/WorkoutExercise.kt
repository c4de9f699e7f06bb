package com.xy.ml.data.model

/**
 * No field is validated; order and sessionId accept any value, including zero or negatives.
 */
data class WorkoutExercise(
    val id: Long = 0,
    val sessionId: Long,
    val exerciseName: String,
    val muscleGroup: String,
    val order: Int
)
