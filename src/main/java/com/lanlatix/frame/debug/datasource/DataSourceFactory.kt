/*
 * Maps each DataType to a new data source; the exhaustive when must cover any added type.
 */
package com.lanlatix.frame.debug.datasource

fun createDataSource(type: DataType): DataSource {
    return when (type) {
        DataType.CPU -> CpuDataSource()
        DataType.RAM -> RamDataSource()
        DataType.FPS -> FpsDataSource()
        DataType.Thread -> ThreadDataSource()
        DataType.Network -> NetworkDataSource()
    }
}
