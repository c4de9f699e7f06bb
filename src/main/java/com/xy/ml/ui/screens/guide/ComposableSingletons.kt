/*
 * Holds fixed composable lambdas for a search field's placeholder and leading icon and for a
 * list's trailing spacer. Each is an object property, so it is created once and callers reuse the
 * same instance instead of building a new lambda.
 */
package com.xy.ml.ui.screens.guide

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.xy.ml.ui.theme.gray400

internal object ComposableSingletons {
    internal val searchPlaceholder: @Composable () -> Unit = {
        Text(
            text = "搜索动作...",
            style = MaterialTheme.typography.bodySmall,
        )
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search,
            contentDescription = null,
            tint = gray400,
        )
    }

    /**
     * Adds 80dp of empty space as a list item, so the list scrolls past its last real entry.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
}
