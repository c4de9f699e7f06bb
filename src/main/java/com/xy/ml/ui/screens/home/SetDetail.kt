/*
 * Holds one set's number, weight and repetition count within an exercise's detail.
 */
package com.xy.ml.ui.screens.home

data class SetDetail(
    val setNumber: Int,
    val weight: Double,
    val reps: Int
)
