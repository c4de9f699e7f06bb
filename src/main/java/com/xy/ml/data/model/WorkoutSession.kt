/*
 * Defines a Room table row for a session; endTime defaults to null and totalVolume to 0.0 when a
 * caller omits them.
 */
package com.xy.ml.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workout_sessions")
data class WorkoutSession(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val title: String,
    val date: String,
    val startTime: Long,
    val endTime: Long? = null,
    val totalVolume: Double = 0.0,
    val notes: String = ""
)
