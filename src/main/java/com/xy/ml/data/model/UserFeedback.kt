package com.xy.ml.data.model

/**
 * date and time are separate plain strings; no format is checked here.
 */
data class UserFeedback(
    val id: Long = 0,
    val content: String,
    val date: String,
    val time: String
)
