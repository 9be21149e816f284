/*
 * Shows floating views as system overlay windows through the application context's WindowManager,
 * so they are not tied to any one activity. addView2 adds a view only when overlay permission is
 * granted or the API level is below 23, and allows one view per type string. removeView and
 * updateViewLayout act only on views this manager registered. App background and foreground
 * changes and screen on/off events are forwarded to every tracked view as lifecycle calls.
 */
package app.floatview.manager

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import app.log2.Logger2
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.widget.floatview.WindowModeProxy
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView

class SystemFloatViewManager : WindowModeProxy() {

    companion object {
        private const val TAG = "tag_float_view"
    }

    /**
     * Taken from the application context rather than an activity, so activity changes do not
     * affect it.
     */
    private val windowManager: WindowManager =
        AppUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val views: MutableList<BaseFloatView> = arrayListOf()
    private val viewTypes = arrayListOf<String>()

    override fun addView2(view: BaseFloatView) {
        // 6.0以上的,动态授权
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(AppUtil.getAppContext())) {
            if (viewTypes.contains(view.baseFloatData.type)) {//有type同样的直接跳过
                Logger2.logWarn(TAG, "${view.baseFloatData.type} is exist")
                return
            }
            viewTypes.add(view.baseFloatData.type)
            views.add(view)
            view.setupWindowManager(this)
            // API 26 and up require TYPE_APPLICATION_OVERLAY for overlay windows; older versions
            // use TYPE_SYSTEM_ALERT.
            view.floatParams.type =
                if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            windowManager.addView(view, view.floatParams)
            view.onCreate()
            view.onStart()
            view.onResume()
            Logger2.logInfo(TAG, "SystemModeWindowManager, addView, view: $view")
        }
    }

    override fun onActivityChanged(activity: Activity) {
        for (item in views) {
            item.onAttachActivity(activity)
        }
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        for (item in views) {
            item.onAttach()
        }
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        for (item in views) {
            item.onDetach()
        }
    }

    override fun onScreenOff() {
        super.onScreenOff()
        for (item in views) {
            // Only views flagged isScreenAware are paused when the screen turns off and resumed
            // when it turns on; the others keep running.
            if (item.baseFloatData.isScreenAware) {
                item.onPause()
            }
        }
    }

    override fun onScreenOn() {
        super.onScreenOn()
        for (item in views) {
            if (item.baseFloatData.isScreenAware) {
                item.onResume()
            }
        }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        // An untracked view, such as one removed twice, is ignored after hasView logs a warning.
        if (!hasView(view)) {
            return
        }
        // The window is removed before the lists and lifecycle calls are updated, and the token is
        // then cleared so it no longer marks the view as being in a window.
        windowManager.removeViewImmediate(view)
        viewTypes.remove(view.baseFloatData.type)
        views.remove(view)
        view.floatParams.token = null
        view.onPause()
        view.onStop()
        view.onDestroy()
        Logger2.logInfo(TAG, "SystemModeWindowManager, removeView, reason: $reason, view: $view")
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        if (hasView(view)) {
            windowManager.updateViewLayout(view, params)
        }
    }

    private fun hasView(view: BaseFloatView): Boolean {
        if (!views.contains(view)) {
            Logger2.logWarn(
                TAG, "SystemModeWindowManager, checkHasView "
                        + view.baseFloatData.type
                        + " is not exist maybe have bug"
            )
            return false
        }
        return true
    }

}
