/*
 * Defines a Room table row that holds feedback text, with the date and time kept as separate
 * strings.
 */
package com.xy.ml.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_feedback")
data class UserFeedback(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val content: String,
    val date: String,
    val time: String
)
