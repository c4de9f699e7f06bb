/*
 * Room entity for the body_metrics table. Each row is one dated record, and every measurement may
 * be null, so partial entries can be stored.
 */
package com.xy.ml.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert. The date is a plain String with no format
 * check.
 */
@Entity(tableName = "body_metrics")
data class BodyMetric(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val date: String,
    val weight: Double? = null,
    val bodyFat: Double? = null,
    val chestCircumference: Double? = null,
    val waistCircumference: Double? = null,
    val hipCircumference: Double? = null,
    val armCircumference: Double? = null
)
