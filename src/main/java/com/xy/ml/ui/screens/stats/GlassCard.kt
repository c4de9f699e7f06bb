/*
 * Gives the stats cards one look: a white Material 3 card with a small 2dp shadow, whose content
 * is laid out in a column padded by 20dp, with the shape chosen by the caller.
 */
package com.xy.ml.ui.screens.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.xy.ml.ui.theme.white

/**
 * A white card that lays its content out in a padded column.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    shape: Shape,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The caller's modifier goes to the card, not here, so the padding always sits inside the
        // card's edge.
        Column(modifier = Modifier.padding(20.dp), content = content)
    }
}
