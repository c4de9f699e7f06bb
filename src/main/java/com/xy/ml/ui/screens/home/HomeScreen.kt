/*
 * Renders the home tab from one HomeViewModel state. It shows a dated header with today's session
 * title, two summary cards, a start button, and the recent sessions list with a detail dialog.
 * Data flows one way, from uiState into the layout, and every user action is a call back into the
 * view model: start, select, delete or dismiss. The dialog appears whenever the state carries a
 * selected session and is filled with the exercise details that the same state holds.
 */
package com.xy.ml.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.xy.ml.data.model.WorkoutSession
import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray50
import com.xy.ml.ui.theme.gray500
import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.gray900
import com.xy.ml.ui.theme.white

/**
 * Today, this month's count, the total volume and the recent sessions. Tapping a session opens its
 * detail; the start button hands over to the workout tab.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    onStartWorkout: () -> Unit = {}
) {
    // collectAsState recomposes the screen on each new state; nothing here reads the database
    // directly.
    val uiState by viewModel.uiState.collectAsState()

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            Text(uiState.currentDate, style = MaterialTheme.typography.bodyMedium, color = gray500)
            Text(
                "今日训练",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = gray900
            )
            Spacer(Modifier.height(8.dp))
            // A null todaySession shows the fallback line rather than a title.
            Text(
                uiState.todaySession?.title ?: "今天还没有训练",
                style = MaterialTheme.typography.bodyLarge,
                color = gray600
            )
        }

        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Equal weights split the row into two halves. Both values go through plain string
                // templates, so totalVolume appears without rounding or separators.
                SummaryCard("本月训练", "${uiState.monthWorkoutDays}", Modifier.weight(1f))
                SummaryCard("总容量 (kg)", "${uiState.totalVolume}", Modifier.weight(1f))
            }
        }

        item {
            // startNewWorkout is called before onStartWorkout, so the view model gets its request
            // before the tab switch; the navigation itself is left to the caller.
            Button(
                onClick = {
                    viewModel.startNewWorkout()
                    onStartWorkout()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("开始训练")
            }
        }

        item {
            Text(
                "最近训练",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = gray900
            )
        }

        // The empty message is its own item, added ahead of the session items, of which there are
        // then none.
        if (uiState.recentSessions.isEmpty()) {
            item { Text("暂无训练记录", style = MaterialTheme.typography.bodySmall, color = gray400) }
        }

        // Keyed by session id, which must be unique, so rows keep their identity when sessions are
        // added or deleted. Each row's callbacks capture that row's own session.
        items(uiState.recentSessions, key = { it.id }) { session ->
            SessionRow(
                session = session,
                onClick = { viewModel.selectSession(session) },
                onDelete = { viewModel.deleteSession(session) }
            )
        }
    }

    // The dialog is shown exactly while selectedSession is non-null; dismissing asks the view
    // model to clear it rather than hiding it locally.
    uiState.selectedSession?.let { session ->
        SessionDetailDialog(
            session = session,
            details = uiState.sessionDetails,
            onDismiss = { viewModel.dismissSessionDetail() }
        )
    }
}

/**
 * A white card with a small grey label over a large heavy value; the caller's modifier supplies
 * its size and row weight.
 */
@Composable
fun SummaryCard(label: String, value: String, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = white)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(label, style = MaterialTheme.typography.labelSmall, color = gray400)
            Text(
                value,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Black,
                color = gray900
            )
        }
    }
}

/**
 * A clickable card for one session: title over date and volume, with a trailing delete icon. The
 * icon button handles its own tap, so deleting does not also open the detail.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionRow(session: WorkoutSession, onClick: () -> Unit, onDelete: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(session.title, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Bold, color = gray900)
                Text(
                    "${session.date} · ${session.totalVolume}kg",
                    style = MaterialTheme.typography.bodySmall,
                    color = gray500
                )
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "删除训练", tint = gray400)
            }
        }
    }
}

/**
 * Each detail card shows name, muscle group and one line per set in list order. A set with
 * setNumber 3, reps 10 and weight W reads 第3组  Wkg × 10. The close button and outside taps both
 * call onDismiss.
 */
@Composable
fun SessionDetailDialog(
    session: WorkoutSession,
    details: List<SessionExerciseDetail>,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(session.title, fontWeight = FontWeight.Bold) },
        text = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // No keys are given, so items are tracked by position.
                items(details) { detail ->
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .background(gray50, RoundedCornerShape(8.dp))
                            .padding(12.dp)
                    ) {
                        Text(detail.name, fontWeight = FontWeight.Bold, color = gray900)
                        Text(detail.muscleGroup, style = MaterialTheme.typography.labelSmall, color = blue500)
                        detail.sets.forEach { set ->
                            Text(
                                "第${set.setNumber}组  ${set.weight}kg × ${set.reps}",
                                style = MaterialTheme.typography.bodySmall,
                                color = gray600
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("关闭") }
        }
    )
}
