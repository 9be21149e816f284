package device

import android.app.ActivityManager
import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * Capability of the device the app runs on, as sent with crash reports.
 */
object DeviceInfo {
    /**
     * True on a device the system marks as low on RAM.
     */
    fun isWeakDevice(): Boolean {
        val manager = AppUtil.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        return manager.isLowRamDevice
    }
}
