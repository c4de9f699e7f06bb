/*
 * Supplies back-arrow and close icons as parameterless composables, both tinted gray600, whose
 * content descriptions reuse the back and close button texts for screen readers.
 */
package com.xy.ml.ui.screens.privacy

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.xy.ml.ui.theme.gray600

internal val backIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "返回", tint = gray600) }

internal val closeIcon: @Composable (() -> Unit) = { Icon(imageVector = Icons.Default.Close, contentDescription = "关闭", tint = gray600) }
