/*
 * Exposes SystemClock.uptimeMillis as a static call for diagnostics timing.
 */
package diagnostics

import android.os.SystemClock

object UptimeClock {
    @JvmStatic
    fun uptimeMillis(): Long = SystemClock.uptimeMillis()
}
