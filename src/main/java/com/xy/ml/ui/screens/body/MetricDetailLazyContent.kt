package com.xy.ml.ui.screens.body

import androidx.compose.foundation.lazy.LazyListScope
import com.xy.ml.data.model.BodyMetric

/**
 * 懒列表分段内容
 */
internal class MetricDetailLazyContent(
    private val metric: BodyMetric,
) : (LazyListScope) -> Unit {
    /**
     * Each section is its own lazy item, so sections compose only when scrolled near; order here
     * is screen order.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { MetricDetailItem1(metric) }
        lazyColumn.item { MetricDetailItem2(metric) }
        lazyColumn.item { MetricDetailItem3(metric) }
        lazyColumn.item { MetricDetailItem4(metric) }
        lazyColumn.item { MetricDetailItem5(metric) }
        lazyColumn.item { MetricDetailItem6(metric) }
    }
}
