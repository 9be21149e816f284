/*
 * Charts threadDataManager.count, using it both as the plotted value and as its label.
 */
package com.lanlatix.frame.debug.datasource

class ThreadDataSource : DataSource {
    override fun getLineData(): LineData {
        val value = threadDataManager.count
        return obtainLineData(
            value.toFloat(),
            "$value"
        )
    }
}
