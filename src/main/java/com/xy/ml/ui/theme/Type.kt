/*
 * A font family loaded from the app's bundled serif font resource.
 */
package com.xy.ml.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.xy.ml.R

val NotoSerifSC = FontFamily(Font(R.font.noto_serif_sc))
