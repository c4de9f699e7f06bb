/*
 * Renders the body-measurement screen: a dark header with workout statistics, a card with the
 * latest measurement, the list of past measurements, and dialogs for entering, deleting and
 * inspecting one record. BodyScreen collects the view model's uiState once and hands plain values
 * and callbacks to the smaller composables below it, so they read no view-model state themselves.
 * User actions travel back up as view-model calls: showAddDialog, saveMetric, deleteMetric,
 * selectMetric, hideDialog and dismissMetricDetail. The add and detail dialogs appear only while
 * uiState says so, while each history row keeps its own delete-confirmation flag locally. Missing
 * measurement values show as "--" or are left out, depending on the view.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.xy.ml.data.model.BodyMetric
import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray50
import com.xy.ml.ui.theme.gray500
import com.xy.ml.ui.theme.gray600
import com.xy.ml.ui.theme.gray800
import com.xy.ml.ui.theme.gray900
import com.xy.ml.ui.theme.gray300
import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.emerald500
import com.xy.ml.ui.theme.white
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Top-level screen composable that wires uiState into the header, the latest-metric card, the
 * history list and the dialogs. Each emission of uiState recomposes whatever reads the changed
 * fields, and every callback maps one-to-one onto a view-model method.
 */
@Composable
fun BodyScreen(
    viewModel: BodyViewModel = hiltViewModel(),
    onAboutClick: () -> Unit = {}
) {
    // collectAsState turns the view model's state stream into Compose state. Reading it through
    // the delegate makes this composable recompose whenever a new state object arrives.
    val uiState by viewModel.uiState.collectAsState()

    // A single lazy list holds every section, so the whole screen scrolls as one. The 20dp spacing
    // separates the header, the card, the history block and the trailing spacer.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // User header
        item {
            // The header gets only the two numbers it displays and the about callback. How those
            // numbers are computed stays with the view model.
            UserHeader(
                totalDays = uiState.totalWorkoutDays,
                weeklyFrequency = uiState.weeklyFrequency,
                onAboutClick = onAboutClick
            )
        }

        item {
            // latestMetric may be null, and the card then shows its empty-state box instead of
            // values. The add button only asks the view model to open the dialog; the dialog
            // itself is shown further down, driven by uiState.showDialog.
            BodyMetricsCard(
                metrics = uiState.latestMetric,
                onAddMetric = { viewModel.showAddDialog() }
            )
        }

        // History
        item {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The whole history list is built inside one lazy item, so every row is composed
                // together rather than on demand as it scrolls. Rows keep the order of
                // uiState.recentMetrics.
                uiState.recentMetrics.forEach { metric ->
                    MetricHistoryItem(
                        metric = metric,
                        onDelete = { viewModel.deleteMetric(metric) },
                        onClick = { viewModel.selectMetric(metric) }
                    )
                }
            }
        }

        item {
            // Extra blank space after the last section, on top of the list's 20dp spacing, so the
            // last history row is not flush with the bottom edge.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    // The entry dialog is composed only while showDialog is true. Hiding it depends on that flag
    // turning false; nothing in this screen hides it directly.
    if (uiState.showDialog) {
        // With no record being edited, the dialog starts from a blank record dated today,
        // formatted as year-month-day with dashes in the default locale, with all six measurements
        // null. The blank record is rebuilt on every recomposition, so its date comes from the
        // latest composition.
        val metric = uiState.editingMetric ?: BodyMetric(
            date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()),
            weight = null,
            bodyFat = null,
            chestCircumference = null,
            waistCircumference = null,
            hipCircumference = null,
            armCircumference = null
        )
        // onSave passes the dialog's edited copy of the record to saveMetric. Dismissing, whether
        // by tapping outside or pressing cancel, calls hideDialog instead.
        AddMetricDialog(
            current = metric,
            onDismiss = { viewModel.hideDialog() },
            onSave = { viewModel.saveMetric(it) }
        )
    }

    // 显示单日数据详情弹窗
    uiState.selectedMetric?.let { metric ->
        MetricDetailDialog(
            metric = metric,
            onDismiss = { viewModel.dismissMetricDetail() }
        )
    }
}

/**
 * Dark gradient banner with a fixed title and subtitle, three statistic boxes and an icon button
 * that calls onAboutClick. All of its values come from its parameters.
 */
@Composable
fun UserHeader(totalDays: Int, weeklyFrequency: Double, onAboutClick: () -> Unit) {
    // The rounded corner is clipped before the gradient is drawn, so the gradient follows the 24dp
    // corners. The 24dp padding is applied inside the painted area.
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(
            Brush.verticalGradient(
                listOf(gray900, gray800)
            )
        ).padding(24.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The 12dp spacer indents the title column from the banner's left edge.
                    Spacer(modifier = Modifier.width(12.dp))
                    Column {
                        Text(
                            text = "健身爱好者",
                            style = MaterialTheme.typography.titleLarge,
                            color = white,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "坚持就是胜利",
                            style = MaterialTheme.typography.bodySmall,
                            color = gray300
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StatBox(
                    icon = Icons.Default.CalendarToday,
                    value = totalDays.toString(),
                    label = "训练天数"
                )
                StatBox(
                    icon = Icons.Default.TrendingUp,
                    value = String.format("%.1f", weeklyFrequency),
                    label = "本周频率"
                )
                // The status text depends only on whether totalDays is above zero. A value of 0 or
                // below selects the not-started wording.
                StatBox(
                    icon = Icons.Default.LocalFireDepartment,
                    value = if (totalDays > 0) "坚持中" else "未开始",
                    label = "状态"
                )
                // A 56dp button whose content is drawn by AppIconGenerator. A tap on it only
                // triggers onAboutClick.
                IconButton(
                    onClick = onAboutClick,
                    modifier = Modifier.size(56.dp)
                ) {
                    AppIconGenerator()
                }
            }
        }
    }
}

/**
 * One statistic column: an icon, the value in heavy white text, and the label underneath. The icon
 * has a null content description, so accessibility services treat it as decorative.
 */
@Composable
fun StatBox(icon: androidx.compose.ui.graphics.vector.ImageVector, value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, null, modifier = Modifier.size(20.dp), tint = blue500)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value,
            style = MaterialTheme.typography.titleMedium,
            color = white,
            fontWeight = FontWeight.Black
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = gray400
        )
    }
}

/**
 * White card with the latest measurement laid out as three rows of two values. When metrics is
 * null, a placeholder box takes its place.
 */
@Composable
fun BodyMetricsCard(metrics: BodyMetric?, onAddMetric: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(20.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "身体关键指标",
                    style = MaterialTheme.typography.titleMedium,
                    color = gray900,
                    fontWeight = FontWeight.Bold
                )
                // This button only calls onAddMetric; in BodyScreen that opens the entry dialog
                // with no record being edited.
                TextButton(onClick = onAddMetric) {
                    Text(text = "添加BodyMetric", style = MaterialTheme.typography.labelSmall)
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            if (metrics == null) {
                // Fixed 120dp height so the empty state keeps roughly the size of a filled card.
                Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                    Text(text = "暂无数据，点击上方按钮记录", style = MaterialTheme.typography.bodySmall, color = gray400)
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    // Each value is the number's toString plus a unit, or "--" when null. For
                    // example, weight 72.5 gives "72.5kg" and 72.0 gives "72.0kg". The third
                    // argument is a fixed trend string that MetricItem shows only beside a real
                    // value.
                    MetricItem("体重", metrics.weight?.let { "${it}kg" } ?: "--", "+0.0")
                    MetricItem("体脂率", metrics.bodyFat?.let { "${it}%" } ?: "--", "+0.0%")
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    MetricItem("胸围", metrics.chestCircumference?.let{"${it}cm"} ?: "--", "+0.0cm")
                    MetricItem("腰围", metrics.waistCircumference?.let{"${it}cm"} ?: "--", "+0.0cm")
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // The same pattern as above, applied to the hip and arm fields of the record.
                    MetricItem("腿围", metrics.hipCircumference?.let{"${it}cm"} ?: "--", "+0.0cm")
                    MetricItem("臂围", metrics.armCircumference?.let{"${it}cm"} ?: "--", "+0.0cm")
                }
            }
        }
    }
}

/**
 * Label, large value, and optional trend line, stacked and centred.
 */
@Composable
fun MetricItem(label: String, value: String, trend: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = label, style = MaterialTheme.typography.labelSmall, color = gray400)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            color = gray900,
            fontWeight = FontWeight.Black
        )
        // The trend line is hidden exactly when the value is the "--" placeholder. So a null
        // weight shows "--" with no trend, while 72.5 shows "72.5kg" with its trend text beneath.
        if (value != "--") {
            Text(
                text = trend,
                style = MaterialTheme.typography.labelSmall,
                color = emerald500,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * One tappable history row showing the date, the optional weight and body fat, and a delete icon.
 * Tapping the card calls onClick, while deletion goes through a local confirmation dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MetricHistoryItem(metric: BodyMetric, onDelete: () -> Unit, onClick: () -> Unit) {
    // The confirmation flag is remembered per row. Opening one row's dialog does not affect the
    // others.
    var showDeleteConfirm by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = metric.date,
                style = MaterialTheme.typography.bodyMedium,
                color = gray600
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Unlike the card and the detail dialog, a null value here shows nothing at all
                // rather than "--". A record with neither weight nor body fat shows just its date
                // and the icon.
                metric.weight?.let {
                    Text(
                        text = "${it}kg",
                        style = MaterialTheme.typography.bodySmall,
                        color = gray500
                    )
                }
                metric.bodyFat?.let {
                    Text(
                        text = "${it}%",
                        style = MaterialTheme.typography.bodySmall,
                        color = gray500
                    )
                }
                // The icon's own click handler takes the tap, so pressing it opens the
                // confirmation instead of selecting the row.
                IconButton(
                    onClick = { showDeleteConfirm = true },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除",
                        modifier = Modifier.size(16.dp),
                        tint = gray400
                    )
                }
            }
        }
    }

    // 删除确认对话框
    if (showDeleteConfirm) {
        // Confirming calls onDelete first and then closes the dialog. Cancelling, or tapping
        // outside, only clears the flag, and no delete callback runs.
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    onDelete()
                    showDeleteConfirm = false
                }) {
                    Text("删除")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm = false }) {
                    Text("取消")
                }
            },
            title = { Text("确认删除") },
            text = { Text("确定要删除 ${metric.date} 的记录吗？") }
        )
    }
}

/**
 * Edit form for the six measurements of current. The record's date and any other fields are
 * carried over unchanged through copy when saving.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMetricDialog(current: BodyMetric, onDismiss: () -> Unit, onSave: (BodyMetric) -> Unit) {
    // Each field starts as the number's text, or an empty string when null. These states are
    // remembered when the dialog first enters composition and are not re-seeded if current changes
    // while it stays open.
    var weight by remember { mutableStateOf(current.weight?.toString() ?: "") }
    var bodyFat by remember { mutableStateOf(current.bodyFat?.toString() ?: "") }
    var chestCircumference by remember { mutableStateOf(current.chestCircumference?.toString() ?: "") }
    var waistCircumference by remember { mutableStateOf(current.waistCircumference?.toString() ?: "") }
    var hipCircumference by remember { mutableStateOf(current.hipCircumference?.toString() ?: "") }
    var armCircumference by remember { mutableStateOf(current.armCircumference?.toString() ?: "") }

    // Custom-content dialog: the form is drawn inside its own white card with 24dp corners, and
    // tapping outside calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.clip(RoundedCornerShape(24.dp))
    ) {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = white)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Fields accept any text. Parsing happens only when the save button is pressed.
                OutlinedTextField(
                    value = weight,
                    onValueChange = { weight = it },
                    label = { Text("体重") },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = bodyFat,
                    onValueChange = { bodyFat = it },
                    label = { Text("体脂率") },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = chestCircumference,
                    onValueChange = { chestCircumference = it },
                    label = { Text("胸围") },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = waistCircumference,
                    onValueChange = { waistCircumference = it },
                    label = { Text("腰围") },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = hipCircumference,
                    onValueChange = { hipCircumference = it },
                    label = { Text("腿围") },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = armCircumference,
                    onValueChange = { armCircumference = it },
                    label = { Text("臂围") },
                    modifier = Modifier.fillMaxWidth()
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel goes through the same onDismiss as tapping outside, and the typed
                    // text is discarded with the dialog.
                    TextButton(onClick = onDismiss) {
                        Text("取消")
                    }
                    TextButton(onClick = {
                        onSave(
                            current.copy(
                                weight = weight.toDoubleOrNull(),
                                bodyFat = bodyFat.toDoubleOrNull(),
                                chestCircumference = chestCircumference.toDoubleOrNull(),
                                waistCircumference = waistCircumference.toDoubleOrNull(),
                                hipCircumference = hipCircumference.toDoubleOrNull(),
                                armCircumference = armCircumference.toDoubleOrNull()
                            )
                        )
                    }) {
                        Text("保存")
                    }
                }
            }
        }
    }
}

/**
 * Read-only view of one record: a title with the date, one row per measurement, and a close button
 * that calls onDismiss. In BodyScreen it stays visible while selectedMetric is non-null.
 */
@Composable
fun MetricDetailDialog(metric: BodyMetric, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Column {
                Text(
                    text = "身体数据详情",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = metric.date,
                    style = MaterialTheme.typography.bodySmall,
                    color = gray400
                )
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("关闭")
            }
        },
        text = {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Null values show as "--". Non-null values use the same number-plus-unit
                // formatting as the summary card, for example 18.0 becomes "18.0%".
                item { DetailRow("体重", metric.weight?.let { "${it}kg" } ?: "--") }
                item { DetailRow("体脂率", metric.bodyFat?.let { "${it}%" } ?: "--") }
                item { DetailRow("胸围", metric.chestCircumference?.let { "${it}cm" } ?: "--") }
                item { DetailRow("腰围", metric.waistCircumference?.let { "${it}cm" } ?: "--") }
                item { DetailRow("腿围", metric.hipCircumference?.let { "${it}cm" } ?: "--") }
                item { DetailRow("臂围", metric.armCircumference?.let { "${it}cm" } ?: "--") }
            }
        },
        shape = RoundedCornerShape(24.dp)
    )
}

/**
 * Label on the left and bold value on the right, drawn on a light rounded background. The
 * background is drawn before the padding, so it covers the padded area.
 */
@Composable
internal fun DetailRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().background(gray50, RoundedCornerShape(8.dp)).padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
            color = gray600
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium,
            color = gray900,
            fontWeight = FontWeight.Bold
        )
    }
}
