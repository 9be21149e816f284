package com.lanlatix.alrivio.commonui.widget.floatview.view

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.lanlatix.alrivio.commonui.widget.floatview.WindowModeProxy
import com.lanlatix.frame.util.AppUtil
import floatview.FloatViewData

/**
 * A view shown in its own window by a [WindowModeProxy]; the proxy chosen by
 * [FloatViewData.windowMode] adds it and drives its lifecycle callbacks.
 */
abstract class BaseFloatView(val baseFloatData: FloatViewData) : FrameLayout(AppUtil.getAppContext()) {

    /**
     * The proxy that added this view, set just before the view is added to a window.
     */
    var windowManager: WindowModeProxy? = null
        private set

    /**
     * Built once from [getWindowLayoutParams]; the window manager fills in its token and type.
     */
    val floatParams: WindowManager.LayoutParams by lazy { getWindowLayoutParams() }

    /**
     * The single child shown by this view; setting it replaces the previous one.
     */
    var contentView: View? = null
        set(value) {
            field = value
            removeAllViews()
            value?.let { addView(it) }
        }

    abstract fun getWindowLayoutParams(): WindowManager.LayoutParams

    fun setupWindowManager(proxy: WindowModeProxy) {
        windowManager = proxy
    }

    /**
     * Called once this view has asked to be removed, e.g. to show the next queued view.
     */
    var onSelfRemovedCallback: (() -> Unit)? = null

    /**
     * Asks the proxy that added this view to remove it.
     */
    fun dismiss(reason: String) {
        windowManager?.removeView(this, reason)
        onSelfRemovedCallback?.invoke()
    }

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    /**
     * Called when the activity under a system-level view changes.
     */
    open fun onAttachActivity(activity: Activity) {}

    /**
     * Called when the app goes to the background while this view stays shown.
     */
    open fun onAttach() {}

    /**
     * Called when the app comes back to the foreground.
     */
    open fun onDetach() {}
}
