/*
 * Logs the shared memory cache's byte sizes and entry counts every ten seconds on the main thread.
 * scheduleReport posts a delayed task on a main-looper handler. That task runs reportAndSchedule,
 * which logs and then schedules again, so one call starts a repeating loop that this class never
 * removes.
 */
package app.cache

import android.os.Handler
import android.os.Looper
import app.log2.Logger2
import com.opensource.svgaplayer.control.SVGAManager
import java.util.concurrent.TimeUnit

class CacheMonitor {

    fun logCacheStats() {
        val memoryCache = SVGAManager.getMemoryCache()

        val sizeInBytes = memoryCache.sizeInBytes()
        val inUseSizeInBytes = memoryCache.inUseSizeInBytes()
        val count = memoryCache.count()
        val inUseCount = memoryCache.inUseCount()

        // Idle values are total minus in-use, so 10 entries with 3 in use log 7 idle.
        Logger2.debug(
            "Debugger", "memory cache : sizeInBytes = $sizeInBytes," +
                    "inUseSizeInBytes = $inUseSizeInBytes, " +
                    "idleSize = ${sizeInBytes - inUseSizeInBytes}," +
                    "cnt = $count," +
                    "inUsedCnt = $inUseCount, " +
                    "idleSize = ${count - inUseCount}"
        )

    }


    companion object {

        private fun reportAndSchedule(mon: CacheMonitor) {
            mon.logCacheStats()
            mon.scheduleReport()
        }

    }

    /**
     * Logs the memory cache stats after ten seconds on the main thread, then schedules the next report.
     */
    fun scheduleReport() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            { reportAndSchedule(this) }, TimeUnit.SECONDS.toMillis(10)
        )
    }

}
