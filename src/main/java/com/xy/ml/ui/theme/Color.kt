/*
 * Shared colour constants imported by the screens and the theme: a white, a gray ramp from 50 to
 * 900, and one shade each of several accent hues.
 */
package com.xy.ml.ui.theme

import androidx.compose.ui.graphics.Color

val white = Color(0xFFFFFFFF)

val gray50 = Color(0xFFF9FAFB)
val gray100 = Color(0xFFF3F4F6)
val gray200 = Color(0xFFE5E7EB)
val gray300 = Color(0xFFD1D5DB)
val gray400 = Color(0xFF9CA3AF)
val gray500 = Color(0xFF6B7280)
val gray600 = Color(0xFF4B5563)
val gray700 = Color(0xFF374151)
val gray800 = Color(0xFF1F2937)
val gray900 = Color(0xFF111827)

val blue500 = Color(0xFF3B82F6)
val emerald500 = Color(0xFF10B981)
val orange500 = Color(0xFFF97316)
val pink500 = Color(0xFFEC4899)
val purple500 = Color(0xFFA855F7)
val rose500 = Color(0xFFF43F5E)
