/*
 * Wraps the latest CPU rate in a pooled LineData, labelled as a rounded percentage.
 */
package com.lanlatix.frame.debug.datasource

class CpuDataSource : DataSource {
    override fun getLineData(): LineData {
        val value = cpuDataManager.rate
        return obtainLineData(
            value,
            "${Math.round(value)}%"
        )
    }
}
