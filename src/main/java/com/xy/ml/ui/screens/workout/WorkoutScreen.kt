/*
 * Drives the workout tab from WorkoutViewModel's state flow. Before a session only a start button
 * shows. During one, the screen shows an elapsed-time header with a finish button, an optional
 * rest countdown card with pause and resume, a lazy list of exercise cards, and an add button that
 * opens the exercise picker dialog. The screen holds only the picker's visibility; all workout
 * data lives in the view model, and every edit goes back to it through method references.
 */
package com.xy.ml.ui.screens.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.xy.ml.data.model.Exercise
import com.xy.ml.data.model.ExerciseDatabase
import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.gray50
import com.xy.ml.ui.theme.gray900

/**
 * The workout tab: start, log exercises and sets, rest between sets, finish. onFinish runs after
 * the session is saved.
 */
@Composable
fun WorkoutScreen(
    viewModel: WorkoutViewModel = hiltViewModel(),
    onFinish: () -> Unit = {}
) {
    // collectAsState recomposes the screen on every emission, including the elapsed-time tick once
    // a second.
    val uiState by viewModel.uiState.collectAsState()
    // The scope is tied to this composition, so leaving the screen cancels a finish that is still
    // running.
    val scope = rememberCoroutineScope()
    var showPicker by remember { mutableStateOf(false) }

    if (!uiState.isInProgress) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = { viewModel.startWorkout() }) {
                Text("开始训练")
            }
        }
        // The early return skips everything below, picker included, until startWorkout sets
        // isInProgress.
        return
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // formatSeconds gives whole minutes and seconds with no hour field, so 125 shows as
            // 02:05 and 3725 as 62:05.
            Text(
                formatSeconds(uiState.elapsedTime),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = gray900
            )
            // On the main thread, where onFinish navigates, whichever thread the saves resume on.
            Button(onClick = { scope.launch(Dispatchers.Main) { finishWorkout(viewModel, onFinish) } }) {
                Text("完成训练")
            }
        }

        if (uiState.isRestTimerActive) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = gray50)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("休息 ${formatSeconds(uiState.restTimeRemaining.toLong())}", color = blue500, fontWeight = FontWeight.Bold)
                    // WorkoutPauseResumeToggle builds the click handler from the current state and
                    // both timer actions, and WorkoutPlayPauseIcon builds the icon from the same
                    // state.
                    IconButton(onClick = WorkoutPauseResumeToggle(uiState, viewModel::pauseTimer, viewModel::resumeTimer)) {
                        WorkoutPlayPauseIcon(uiState)()
                    }
                }
            }
        }

        val exercises = uiState.exercises
        // The item content is built with the view-model actions on each recomposition and called
        // for each index with the list's item scope.
        val itemContent = WorkoutInProgressItem(
            items = exercises,
            onRemoveExercise = viewModel::removeExercise,
            onAddSet = viewModel::addSet,
            onUpdateSet = viewModel::updateSet,
            onCompleteSet = viewModel::completeSet,
            onDeleteSet = viewModel::deleteSet
        )
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keys are exercise ids, which addExercise keeps unique, so removing one exercise
            // leaves the other cards' field state in place. Duplicate keys would make the lazy
            // list throw.
            items(
                count = exercises.size,
                key = WorkoutInProgressItemKey({ _, exercise -> exercise.id }, exercises),
                contentType = WorkoutInProgressNullContentType(exercises)
            ) { index -> itemContent(this, index) }
            item {
                OutlinedButton(onClick = { showPicker = true }, modifier = Modifier.fillMaxWidth()) {
                    Text("添加动作")
                }
            }
        }
    }

    // A selection adds the exercise and closes the dialog; dismissing or cancelling only closes
    // it.
    if (showPicker) {
        ExercisePicker(
            onSelect = {
                viewModel.addExercise(it)
                showPicker = false
            },
            onDismiss = { showPicker = false }
        )
    }
}

/**
 * Lists every exercise from ExerciseDatabase in a dialog, with each item built by
 * ExercisePickerItem around onSelect. Both the cancel button and an outside dismiss call
 * onDismiss.
 */
@Composable
fun ExercisePicker(onSelect: (Exercise) -> Unit, onDismiss: () -> Unit) {
    val exercises = ExerciseDatabase.exercises
    val itemContent = ExercisePickerItem(exercises, onSelect)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("选择动作", fontWeight = FontWeight.Bold) },
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(
                    count = exercises.size,
                    key = ExercisePickerItemKey({ it.name }, exercises),
                    contentType = ExercisePickerItemContentType(ExercisePickerNullContentType(), exercises)
                ) { index -> itemContent(this, index) }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        }
    )
}

// mm:ss
private fun formatSeconds(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)
