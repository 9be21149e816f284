/*
 * Shows floating views inside the current activity's window, allowing one view per type string.
 * Views offered while no activity is resumed wait in a queue. onActivityResumed first re-adds the
 * views that onActivityPaused took off the window, then replays that queue through addView2. A
 * non-null floatParams.token is treated as meaning the view is in a window: pausing removes such
 * views and nulls the token, and resuming re-adds those whose token is null.
 */
package app.floatview.manager

import android.app.Activity
import android.view.WindowManager
import app.log2.Logger2
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.commonui.widget.floatview.WindowModeProxy
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import java.util.LinkedList

class FloatViewManager : WindowModeProxy() {
    /**
     * False until onActivityResumed and false again after onActivityPaused; while it is false,
     * addView2 only queues views.
     */
    private var attached = false
    private val _views = arrayListOf<BaseFloatView>()
    /**
     * Kept in step with _views; addView2 checks this list, so a second view of a type already
     * present is dropped.
     */
    private val _viewTypes = arrayListOf<String>()
    private val pendingViews = LinkedList<BaseFloatView>()

    override fun addView2(view: BaseFloatView) {
        runOnUiThread {
            if (!attached) {
                pendingViews.add(view)
                return@runOnUiThread
            }

            // With no activity, or a finishing one, the view is dropped, not queued.
            val manager = getWindowManager() ?: return@runOnUiThread
            if (_viewTypes.contains(view.baseFloatData.type)) {
                //有type同样的直接跳过
                Logger2.logWarn(FloatViewManager.TAG, "${view.baseFloatData.type} is exist")
                return@runOnUiThread
            }

            if (view.floatParams.token != null) {
                return@runOnUiThread
            }
            _views.add(view)
            _viewTypes.add(view.baseFloatData.type)
            view.floatParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
            // The view is registered and given this manager before addView, so callbacks from the
            // view find it already tracked.
            view.setupWindowManager(this)
            manager.addView(view, view.floatParams)
            view.onCreate()
            view.onStart()
            view.onResume()
        }
    }

    override fun onActivityChanged(activity: Activity) {
        runOnUiThread {
            // 复制一份再遍历
            val array = ArrayList(_views)
            for (item in array) {
                item.onAttachActivity(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        runOnUiThread {
            // Cleared first so any addView2 during the pause is queued.
            attached = false
            val pendingRemoveViews = _views.filter { it.floatParams.token != null }
            for (view in pendingRemoveViews) {
                activity.windowManager.removeViewImmediate(view)
                // A null token marks the view for re-adding in onActivityResumed.
                view.floatParams.token = null
                view.onPause()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        runOnUiThread {
            val pendingAddViews = _views.filter { it.floatParams.token == null }
            for (view in pendingAddViews) {
                activity.windowManager.addView(view, view.floatParams)
                view.onResume()
            }

            // Set before the replay; otherwise addView2 would queue every pending view again.
            attached = true
            // onResume时添加之前缓存的view
            val pendingList = LinkedList(pendingViews)
            // Cleared before the replay, so a view queued again during it is not wiped; a replayed
            // view whose type is already shown is skipped with a warning.
            pendingViews.clear()
            pendingList.forEach { view -> addView2(view) }
        }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        runOnUiThread {
            _views.remove(view)
            _viewTypes.remove(view.baseFloatData.type)
            view.onPause()
            view.onStop()
            view.onDestroy()
            if (view.floatParams.token != null) {
                try {
                    getWindowManager()?.removeViewImmediate(view)
                } catch (th: Throwable) {
                    Logger2.logError(TAG, "ApplicationModeWindowManager, removeView crash")
                }
            } else {
                // Without a token the view is not in a window, so only the queue may still hold
                // it.
                pendingViews.remove(view)
            }
        }
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        // Skipped for views not in a window; failures are logged, not thrown.
        if (view.floatParams.token != null) {
            try {
                getWindowManager()?.updateViewLayout(view, params)
            } catch (th: Throwable) {
                Logger2.logError(TAG, "ApplicationModeWindowManager, updateViewLayout crash")
            }
        }
    }

    private fun getWindowManager(): WindowManager? {
        return if (activityRef?.get() != null && activityRef?.get()?.isFinishing == false) activityRef?.get()?.windowManager else null
    }

    companion object {
        private const val TAG = "tag_float_view"
    }
}
