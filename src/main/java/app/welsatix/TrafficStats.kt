/*
 * Sums bytes received and sent by this process's UID, and formats byte counts as B, KB or MB using
 * 1024-based units.
 */
package app.welsatix

import android.net.TrafficStats
import android.os.Process
import java.text.DecimalFormat

fun getTotalTrafficBytes(): Long {
    return TrafficStats.getUidRxBytes(Process.myUid()) + TrafficStats.getUidTxBytes(Process.myUid())
}

fun formatBytes(bytes: Long): String {
    val df = DecimalFormat("#.0")
    val k = 1024
    val m = k * k
    // Thresholds are strict: 1024 stays "1024 B", while 1536 gives "1.5 KB".
    return when {
        bytes > m -> "${df.format(bytes / k.toFloat() / k)} MB"
        bytes > k -> "${df.format(bytes / k.toFloat())} KB"
        else -> "$bytes B"
    }
}
