/*
 * Lays out a web page view inside a dialog body. A toolbar row holds the title between two close
 * buttons, a thin divider follows, and an Android WebView from createAboutWebView fills the
 * remaining space with 8dp padding. Both buttons call the same onDismiss, so closing the dialog is
 * left to the caller. The WebView is created only when the AndroidView factory runs, and no update
 * block is given, so a later change to url does not reload the page.
 */
package com.xy.ml.ui.screens.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.xy.ml.ui.theme.gray200
import com.xy.ml.ui.theme.gray900

/**
 * 网页内容区域
 */
@Composable
internal fun ColumnScope.AboutWebViewDialogContent(
    url: String,
    onDismiss: () -> Unit,
    title: String,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 工具栏
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With the same button on each end and SpaceBetween arrangement, the title stays
            // centred between them.
            TextButton(onClick = onDismiss) {
                Text("关闭")
            }

            // Uses bold titleMedium in gray900.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = gray900,
            )

            TextButton(onClick = onDismiss) {
                Text("关闭")
            }
        }

        // A 0.5dp gray200 line separating the toolbar from the page.
        Divider(thickness = 0.5.dp, color = gray200)

        // WebView
        AndroidView(
            factory = { context -> createAboutWebView(context, url) },
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(8.dp),
        )
    }
}
