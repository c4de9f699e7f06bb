/*
 * A plain value for one catalog exercise, with a default icon name.
 */
package com.xy.ml.data.model

data class Exercise(
    val name: String,
    val muscleGroup: String,
    val description: String,
    val icon: String = "dumbbells"
)
