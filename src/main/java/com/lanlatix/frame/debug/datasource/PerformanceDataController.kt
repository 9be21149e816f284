/*
 * Adapts the performance data sources to the FloatWindow interface, so each window property reads
 * a fresh LineData from its source on every access. start records a network baseline and starts
 * each manager's timer, and destroy stops them. The values therefore update only between those two
 * calls.
 */
package com.lanlatix.frame.debug.datasource

import floating.FloatWindow
import network.NetworkTraffic

class PerformanceDataController : FloatWindow {

    private val fpsSource = createDataSource(DataType.FPS)
    private val cpuSource = createDataSource(DataType.CPU)
    private val ramSource = createDataSource(DataType.RAM)
    private val threadSource = createDataSource(DataType.Thread)
    private val networkSource = createDataSource(DataType.Network)

    private var highLoad = false
    private var startBytes = 0L

    //  name ram
    override val name get() = ramSource.getLineData().label

    // description  fps
    override val description get() = fpsSource.getLineData().label

    // subtitle: cpu
    override val subtitle get() = cpuSource.getLineData().label

    // id: thread count
    override val id get() = threadSource.getLineData().value.toInt().toString()

    /**
     * Shows traffic since start as the current total minus the baseline, clamped at zero, so 5000
     * minus 3000 gives 2000 bytes.
     */
    override val url get() = NetworkTraffic.formatBytes((networkSource.getLineData().value - startBytes).toLong().coerceAtLeast(0L))

    // alpha: ram
    override val alpha get() = ramSource.getLineData().value

    override fun show() {
        highLoad = ramSource.getLineData().value > 80f
    }

    override fun start() {
        // The baseline is taken before the timers start, so url counts only bytes moved after this
        // call.
        startBytes = NetworkTraffic.getTotalBytes()
        cpuDataManager.scheduleNext()
        fpsDataManager.scheduleNext()
        ramDataManager.scheduleNext()
        threadDataManager.scheduleNext()
        networkDataManager.scheduleNext()
    }

    override fun destroy() {
        cpuDataManager.cancel()
        fpsDataManager.cancel()
        ramDataManager.cancel()
        threadDataManager.cancel()
        networkDataManager.cancel()
    }
}

val performanceDataController: FloatWindow by lazy { PerformanceDataController() }
