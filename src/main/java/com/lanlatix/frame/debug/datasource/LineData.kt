/*
 * Holds one metric value and label; obtainLineData refills a pooled instance if one is free, else
 * allocates a new one.
 */
package com.lanlatix.frame.debug.datasource

import androidx.core.util.Pools

class LineData(
    var value: Float,
    var label: String
)

private val lineDataPool by lazy { Pools.SimplePool<LineData>(32) }
fun obtainLineData(value: Float, label: String): LineData {
    return lineDataPool.acquire()?.apply {
        this.value = value
        this.label = label
    } ?: LineData(value, label)
}
