/*
 * Draws a 44dp circle filled with the theme blue, with a bold white labelMedium word centred
 * inside.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.white

/**
 * Placeholder app icon: one solid circle with the word of the action it opens.
 */
@Composable
fun AppIconGenerator() {
    // The size is set before the background, so the circle exactly fills the 44dp box. The text
    // keeps its style size and is never shrunk to fit.
    Box(
        modifier = Modifier.size(44.dp).background(blue500, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "关于",
            style = MaterialTheme.typography.labelMedium,
            color = white,
            fontWeight = FontWeight.Bold
        )
    }
}
