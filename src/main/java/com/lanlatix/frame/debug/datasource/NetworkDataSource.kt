/*
 * Exposes the last sampled byte total as a pooled LineData labelled in bytes.
 */
package com.lanlatix.frame.debug.datasource

class NetworkDataSource : DataSource {
    override fun getLineData(): LineData {
        val value = networkDataManager.bytes
        return obtainLineData(
            value.toFloat(),
            "$value B"
        )
    }
}
