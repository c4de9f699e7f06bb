/*
 * Defines a Room table row that stores an exercise name with its weight, rep count and text date.
 */
package com.xy.ml.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "personal_records")
data class PersonalRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val exerciseName: String,
    val weight: Double,
    val reps: Int,
    val date: String
)
