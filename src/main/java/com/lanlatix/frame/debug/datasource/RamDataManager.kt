package com.lanlatix.frame.debug.datasource

/**
 * Samples the Java heap in use, as megabytes and as a percentage of the heap limit.
 */
class RamDataManager : PeriodicDataManager() {
    var usedMb = 0L
        private set
    var percent = 0f
        private set

    override fun sample() {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        usedMb = used / (1024 * 1024)
        percent = used * 100f / runtime.maxMemory()
    }
}

/**
 * Created on first access and shared by every caller.
 */
val ramDataManager by lazy { RamDataManager() }
