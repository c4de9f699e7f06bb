/*
 * Renders one in-progress exercise card for a lazy list. invoke fetches the exercise at index from
 * items and hands it to ExerciseCard. Each of the five list-wide callbacks is wrapped in a small
 * class that already holds this exercise, so the card's handlers never need to supply the exercise
 * id.
 */
package com.xy.ml.ui.screens.workout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// itemContent
class WorkoutInProgressItem(
    private val items: List<WorkoutExerciseUi>,
    private val onRemoveExercise: (Long) -> Unit,
  private val onAddSet: (Long) -> Unit,
    private val onUpdateSet: (Long, Long, String, String) -> Unit,
  private val onCompleteSet: (Long, Long) -> Unit,
  private val onDeleteSet: (Long, Long) -> Unit,
  ) {

    @Composable
    operator fun invoke(
      scope: LazyItemScope,
      index: Int
    )   {
      // index must be valid for items, or this lookup throws.
      val exercise = items[index]
      ExerciseCard(
        exercise = exercise,
        onRemoveExercise = WorkoutRemoveExercise(onRemoveExercise, exercise),
        onAddSet = WorkoutAddSet(onAddSet, exercise),
        onUpdateSet = WorkoutUpdateSet(onUpdateSet, exercise),
        onCompleteSet = WorkoutCompleteSet(onCompleteSet, exercise),
        onDeleteSet = WorkoutDeleteSet(onDeleteSet, exercise),
      )
    }
  }
