/*
 * Draws one statistic as a centred stack, with the value large, black-weight and dark and its
 * caption small and gray below it. Both are plain strings, so any number formatting is up to the
 * caller.
 */
package com.xy.ml.ui.screens.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

import com.xy.ml.ui.theme.gray400
import com.xy.ml.ui.theme.gray900

/**
 * A value over its caption.
 */
@Composable
fun StatColumn(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Black,
            color = gray900
        )
        Text(text = label, style = MaterialTheme.typography.labelSmall, color = gray400)
    }
}
