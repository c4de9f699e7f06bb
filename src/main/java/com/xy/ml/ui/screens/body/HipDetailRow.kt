/*
 * Renders the hipCircumference value of one BodyMetric as a single labelled detail row.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.xy.ml.data.model.BodyMetric

internal class HipDetailRow(
    private val metric: BodyMetric,
) {
    /** 渲染单条身体数据详情弹窗行。 */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A null value shows "--"; otherwise "cm" is appended to the value.
        DetailRow("腿围", metric.hipCircumference?.let { "${it}cm" } ?: "--")
    }
}
