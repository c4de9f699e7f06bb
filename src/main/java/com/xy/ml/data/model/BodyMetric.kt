package com.xy.ml.data.model

/**
 * Every measurement is nullable, so a record may hold any subset.
 */
data class BodyMetric(
    val id: Long = 0,
    val date: String,
    val weight: Double? = null,
    val bodyFat: Double? = null,
    val chestCircumference: Double? = null,
    val waistCircumference: Double? = null,
    val hipCircumference: Double? = null,
    val armCircumference: Double? = null
)
