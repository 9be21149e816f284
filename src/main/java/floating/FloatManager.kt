/*
 * Declares a manager of floating items kept per Activity. It covers init, listeners, showing and
 * hiding, lookup by id, removal and release.
 */
package floating

import android.app.Activity
import com.lanlatix.frame.debug.floatkit.FloatItem
import com.lanlatix.frame.debug.floatkit.FloatListener

interface FloatManager {
    fun init()
    fun addListener(listener: FloatListener)
    fun show(activity: Activity)
    fun hide(activity: Activity)
    fun findWindow(activity: Activity, id: String): FloatItem?
    fun getFloatWindows(activity: Activity): Map<String, FloatItem>
    fun release()
    fun remove(id: String)
}
