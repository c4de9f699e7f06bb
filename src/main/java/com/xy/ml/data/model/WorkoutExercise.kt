/*
 * Defines a Room table row naming an exercise and its muscle group; sessionId is a plain column
 * with no declared foreign key.
 */
package com.xy.ml.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workout_exercises")
data class WorkoutExercise(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val sessionId: Long,
    val exerciseName: String,
    val muscleGroup: String,
    val order: Int
)
