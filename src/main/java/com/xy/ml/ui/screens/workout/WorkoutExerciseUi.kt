/*
 * An exercise with its sets, which begin as one empty set numbered 1.
 */
package com.xy.ml.ui.screens.workout

data class WorkoutExerciseUi(
    val id: Long = System.currentTimeMillis(),
    val name: String,
    val muscleGroup: String,
    val sets: List<WorkoutSetUi> = listOf(WorkoutSetUi(setNumber = 1))
)
