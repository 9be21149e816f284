package timetrack

import android.os.SystemClock
import app.log2.Logger2

/**
 * Logs startup steps with the time elapsed since the first record of the same tag.
 */
object TimeTracker {

    private val startTimes = HashMap<String, Long>()

    @Synchronized
    fun record(tag: String, msg: String) {
        val now = SystemClock.elapsedRealtime()
        val start = startTimes.getOrPut(tag) { now }
        Logger2.info(tag, "$msg, cost:${now - start}ms")
    }
}
