/*
 * Groups one exercise's name, muscle group and sets for a session's detail list.
 */
package com.xy.ml.ui.screens.home

data class SessionExerciseDetail(
    val name: String,
    val muscleGroup: String,
    val sets: List<SetDetail>
)
