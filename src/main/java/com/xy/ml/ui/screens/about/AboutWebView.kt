package com.xy.ml.ui.screens.about

import android.content.Context
import android.webkit.WebView

/**
 * A WebView showing url; the documents are local asset pages.
 */
internal fun createAboutWebView(context: Context, url: String): WebView =
    WebView(context).apply { loadUrl(url) }
