/*
 * Adds six lazy-list items for one metric, in a fixed order from weight and body fat through
 * chest, waist, hip and arm.
 */
package com.xy.ml.ui.screens.body

import androidx.compose.foundation.lazy.LazyListScope
import com.xy.ml.data.model.BodyMetric

/**
 * 懒列表分段内容
 */
internal class MetricDetailLazyContent(
    private val metric: BodyMetric,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Each row is built inside its item lambda and invoked with that item's scope.
        lazyColumn.item { WeightDetailRow(metric)(this) }
        lazyColumn.item { BodyFatDetailRow(metric)(this) }
        lazyColumn.item { ChestDetailRow(metric)(this) }
        lazyColumn.item { WaistDetailRow(metric)(this) }
        lazyColumn.item { HipDetailRow(metric)(this) }
        lazyColumn.item { ArmDetailRow(metric)(this) }
    }
}
