package callstat

import android.os.SystemClock

/**
 * When the last room join started (elapsed realtime, ms; 0 before any join).
 */
object JoinRoomCallStat {
    private var joinRoomStartTime = 0L

    fun markJoinRoomStart() {
        joinRoomStartTime = SystemClock.elapsedRealtime()
    }
}
