package com.lanlatix.frame.debug.datasource

class RamDataSource : DataSource {
    override fun getLineData(): LineData {
        // The value is the share of the heap limit, the label the megabytes in use.
        return obtainLineData(
            ramDataManager.percent,
            "${ramDataManager.usedMb}MB"
        )
    }
}
