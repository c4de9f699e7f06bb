/*
 * Turns submitted feedback text into a stored feedback row through the repository, inside the
 * ViewModel's coroutine scope.
 */
package com.xy.ml.ui.screens.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xy.ml.data.model.UserFeedback
import com.xy.ml.data.repository.UserFeedbackRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val userFeedbackRepository: UserFeedbackRepository
) : ViewModel() {

    /**
     * Stores the text as given, stamped with today's date and the time of day.
     */
    fun submitFeedback(content: String) {
        // now is taken once before launching, so date and time come from the same instant. Both
        // are formatted in the default locale, the time with 24-hour HH fields.
        val now = Date()
        // Runs in viewModelScope, so the insert is cancelled if the ViewModel is cleared first;
        // the caller gets no result or error back.
        viewModelScope.launch {
            userFeedbackRepository.addFeedback(
                UserFeedback(
                    content = content,
                    date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now),
                    time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now)
                )
            )
        }
    }
}
