/*
 * Defines four fixed Chinese button labels as composable lambdas with a RowScope receiver. That is
 * the shape of a Material3 Button content slot, so they can be passed in directly.
 */
package com.xy.ml.ui.screens.privacy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.xy.ml.ui.theme.blue500
import com.xy.ml.ui.theme.gray500

internal val rejectButtonLabel: @Composable (RowScope.() -> Unit) = { Text(text = "拒绝", fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium) }

/**
 * Agree uses Bold and reject uses Medium at the same bodyMedium style, so weight alone sets the
 * two choices apart.
 */
internal val agreeButtonLabel: @Composable (RowScope.() -> Unit) = { Text(text = "同意", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium) }

internal val backButtonLabel: @Composable (RowScope.() -> Unit) = { Text(text = "返回", color = blue500) }

internal val closeButtonLabel: @Composable (RowScope.() -> Unit) = { Text(text = "关闭", color = gray500) }
