/*
 * Runs sample once a second on the shared background handler; each tick samples, then reposts
 * itself until cancel removes it.
 */
package com.lanlatix.frame.debug.datasource

abstract class PeriodicDataManager {
    private val tickRunnable: Runnable = Runnable {
        sample()
        scheduleNext()
    }

    abstract fun sample()

    open fun scheduleNext() {
        performanceHandler.removeCallbacks(tickRunnable)
        performanceHandler.postDelayed(tickRunnable, 1_000)
    }

    open fun cancel() {
        performanceHandler.removeCallbacks(tickRunnable)
    }

    companion object
}
