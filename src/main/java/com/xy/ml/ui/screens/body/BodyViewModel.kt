/*
 * Keeps the body-metrics screen state in one StateFlow that the UI observes. At construction,
 * three coroutines start collecting repository flows: the latest metric, the ten most recent
 * metrics, and all workout sessions. The sessions are reduced to a total count and a count for the
 * current week. User actions open or close the add/edit dialog, save or delete a metric, and pick
 * or clear the metric shown in detail.
 */
package com.xy.ml.ui.screens.body

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xy.ml.data.model.BodyMetric
import com.xy.ml.data.repository.BodyMetricRepository
import com.xy.ml.data.repository.WorkoutRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BodyViewModel @Inject constructor(
    private val bodyMetricRepository: BodyMetricRepository,
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    /**
     * Every change goes through update on this one flow, so each collector and action replaces
     * only its own fields without overwriting the others'.
     */
    private val _uiState = MutableStateFlow(BodyUiState())
    val uiState: StateFlow<BodyUiState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        // 加载最新身体数据
        viewModelScope.launch {
            bodyMetricRepository.getLatestMetric().collect { latest ->
                _uiState.update { it.copy(latestMetric = latest) }
            }
        }

        // 加载最近的身体数据
        viewModelScope.launch {
            // Only this collector clears isLoading, so the screen stays loading until the recent
            // list first arrives, even if the latest metric came earlier.
            bodyMetricRepository.getRecentMetrics(10).collect { recent ->
                _uiState.update { it.copy(isLoading = false, recentMetrics = recent) }
            }
        }

        // 统计本周训练次数
        viewModelScope.launch {
            workoutRepository.getAllSessions().collect { sessions ->
                val totalCount = sessions.size
                val calendar = Calendar.getInstance()
                // The same Calendar is reused for each session date below, so today's week and
                // week-year must be read before the loop.
                val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
                val currentYear = calendar.weekYear

                // A session counts only when both its week number and its week-based year match
                // today's, using the default locale's week rules.
                val weekCount = sessions.count { session ->
                    val sessionDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(session.date)
                    // A null parse result counts as not in this week.
                    if (sessionDate != null) {
                        calendar.time = sessionDate
                        calendar.get(Calendar.WEEK_OF_YEAR) == currentWeek &&
                                calendar.weekYear == currentYear
                    } else false
                }

                // weeklyFrequency is the raw count for this week, so three matching sessions give
                // 3.0; totalWorkoutDays is the size of the whole session list.
                _uiState.update {
                    it.copy(
                        totalWorkoutDays = totalCount,
                        weeklyFrequency = weekCount.toDouble()
                    )
                }
            }
        }
    }

    fun showAddDialog() {
        _uiState.update { it.copy(showDialog = true) }
    }

    fun hideDialog() {
        _uiState.update { it.copy(showDialog = false, editingMetric = null) }
    }

    fun saveMetric(metric: BodyMetric) {
        viewModelScope.launch {
            // An id of 0 marks a metric not yet stored, so it is added; any other id updates the
            // existing record.
            if (metric.id == 0L) {
                bodyMetricRepository.addMetric(metric)
            } else {
                bodyMetricRepository.updateMetric(metric)
            }
            // The dialog closes only after the repository call returns, and editingMetric is
            // cleared with it.
            hideDialog()
        }
    }

    fun deleteMetric(metric: BodyMetric) {
        viewModelScope.launch {
            // The lists in state are not edited here; they change only when the collected
            // repository flows emit again.
            bodyMetricRepository.deleteMetric(metric)
        }
    }

    /**
     * selectedMetric drives the detail view and stays set until dismissMetricDetail clears it.
     */
    fun selectMetric(metric: BodyMetric) {
        _uiState.update { it.copy(selectedMetric = metric) }
    }

    fun dismissMetricDetail() {
        _uiState.update { it.copy(selectedMetric = null) }
    }
}
