package com.xy.ml.ui.screens.workout

// Coroutine body that finishes the workout and hands onFinish to the view model
suspend fun finishWorkout(viewModel: WorkoutViewModel, onFinish: () -> Unit) {
    // onFinish is never called here; the view model decides whether and when.
    viewModel.finishWorkout(onFinish)
}
