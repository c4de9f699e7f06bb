/*
 * Defines a Room table row for one set, tied to exerciseId only as a plain column; isCompleted
 * defaults to false and restTime to 0.
 */
package com.xy.ml.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workout_sets")
data class WorkoutSet(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val exerciseId: Long,
    val setNumber: Int,
    val weight: Double,
    val reps: Int,
    val isCompleted: Boolean = false,
    val restTime: Int = 0
)
