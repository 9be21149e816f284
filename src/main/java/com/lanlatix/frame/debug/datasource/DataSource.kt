/*
 * Common contract for anything that supplies one value and its display label.
 */
package com.lanlatix.frame.debug.datasource

interface DataSource {
    fun getLineData(): LineData
}
