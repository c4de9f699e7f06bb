/*
 * Workout session state: whether training runs, its exercises, elapsed time, and a rest countdown
 * starting at 60.
 */
package com.xy.ml.ui.screens.workout

data class WorkoutUiState(
    val isInProgress: Boolean = false, // 是否正在训练
    val sessionId: Long = 0,
    val exercises: List<WorkoutExerciseUi> = emptyList(),
    val elapsedTime: Long = 0, // 训练耗时
    val isRestTimerActive: Boolean = false, // 休息计时器状态
    val restTimeRemaining: Int = 60 ,
    val isTimerRunning: Boolean = true // 倒计时是否正在运行
)
