/*
 * Static entry points, callable from Java, that hand immersive setup and the status bar height to
 * StatusBarHelper.
 */
package immersive

import android.app.Activity
import android.content.Context
import inject.StatusBarHelper

/**
 * Immersive screens: content drawn behind a transparent status bar.
 */
object ImmersiveUtil {

    @JvmStatic
    fun setImmersive(activity: Activity) {
        StatusBarHelper.setup(activity)
    }

    @JvmStatic
    fun applyImmersive(activity: Activity) {
        setImmersive(activity)
    }

    /**
     * Returns 0 when the system gives no height.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = StatusBarHelper.getStatusBarHeight(context)
}
