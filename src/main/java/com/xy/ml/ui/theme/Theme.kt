/*
 * Wraps content in Material 3 with a light colour scheme built from the shared colours. Roles not
 * set here keep the lightColorScheme defaults.
 */
package com.xy.ml.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val LightColors = lightColorScheme(
    primary = blue500,
    onPrimary = white,
    secondary = emerald500,
    onSecondary = white,
    background = gray50,
    onBackground = gray900,
    surface = white,
    onSurface = gray900
)

@Composable
fun MiaoLianTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
