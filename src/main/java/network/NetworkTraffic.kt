package network

import android.net.TrafficStats
import android.os.Process

/**
 * Bytes this app has sent and received since boot, as counted by the system.
 */
object NetworkTraffic {
    /**
     * Received plus sent bytes of this uid; a counter the system does not support counts as 0.
     */
    fun getTotalBytes(): Long {
        val uid = Process.myUid()
        val rx = TrafficStats.getUidRxBytes(uid)
        val tx = TrafficStats.getUidTxBytes(uid)
        return (if (rx == TrafficStats.UNSUPPORTED.toLong()) 0L else rx) +
            (if (tx == TrafficStats.UNSUPPORTED.toLong()) 0L else tx)
    }

    fun formatBytes(bytes: Long): String {
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> String.format("%.1f KB", bytes / 1024f)
            else -> String.format("%.1f MB", bytes / (1024f * 1024f))
        }
    }
}
