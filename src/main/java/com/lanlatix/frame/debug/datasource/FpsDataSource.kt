/*
 * Exposes the latest frame rate as a pooled LineData labelled with the plain number.
 */
package com.lanlatix.frame.debug.datasource

class FpsDataSource : DataSource {
    override fun getLineData(): LineData {
        val value = fpsDataManager.fps
        return obtainLineData(
            value.toFloat(),
            "$value"
        )
    }
}
