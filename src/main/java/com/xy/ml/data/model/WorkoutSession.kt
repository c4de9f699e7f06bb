package com.xy.ml.data.model

/**
 * endTime defaults to null, so readers must handle a session without one.
 */
data class WorkoutSession(
    val id: Long = 0,
    val title: String,
    val date: String,
    val startTime: Long,
    val endTime: Long? = null,
    val totalVolume: Double = 0.0,
    val notes: String = ""
)
