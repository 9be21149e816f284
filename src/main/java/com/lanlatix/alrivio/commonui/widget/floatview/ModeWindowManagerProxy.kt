/*
 * Routes floating-view operations to one of two window-mode proxies, chosen by each view's
 * baseFloatData.windowMode, and fans every lifecycle and screen event out to both. Each lifecycle
 * override first runs the base class's own activity tracking, then forwards the call to every
 * registered proxy in map order. Add, remove and layout-update calls catch and log any exception
 * instead of propagating it.
 */
package com.lanlatix.alrivio.commonui.widget.floatview

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import app.floatview.ActivityFloatViewDelegate
import app.floatview.manager.FloatViewManager
import app.floatview.manager.SystemFloatViewManager
import app.log2.Logger2

class ModeWindowManagerProxy : WindowModeProxy() {

    /**
     * Keyed by window mode: 1 holds the SystemFloatViewManager, 2 holds the FloatViewManager;
     * mutableMapOf keeps insertion order, so events reach mode 1 before mode 2.
     */
    private val modeProxies = mutableMapOf<Int, WindowModeProxy>()

    init {
        modeProxies[1] = SystemFloatViewManager()
        // Only on API level 29 exactly is the manager wrapped in ActivityFloatViewDelegate; every
        // other level uses the bare FloatViewManager.
        val floatViewManager = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            ActivityFloatViewDelegate(FloatViewManager())
        } else {
            FloatViewManager()
        }
        modeProxies[2] = floatViewManager
    }

    override fun addView2(view: BaseFloatView) {
        try {
            // A windowMode with no entry, such as 0 or 3, makes the ?. call skip silently rather
            // than fail.
            modeProxies[view.baseFloatData.windowMode]?.addView2(view)
        } catch (e: Exception) {
            Logger2.error("tag_float_view", "ModeWindowManagerProxy addView ", e)
        }
    }

    override fun onActivityCreated(activity: Activity) {
        // Base bookkeeping runs first, so this proxy's activityRef is current before the per-mode
        // proxies see the same activity.
        super.onActivityCreated(activity)
        modeProxies.values.forEach { it.onActivityCreated(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        modeProxies.values.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        modeProxies.values.forEach { it.onEnterBackground() }
        Logger2.info("tag_float_view", "onEnterBackground")
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        modeProxies.values.forEach { it.onEnterForeground() }
        Logger2.info("tag_float_view", "onEnterForeground")
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        modeProxies.values.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        modeProxies.values.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity) {
        super.onActivitySaveInstanceState(activity)
        modeProxies.values.forEach { it.onActivitySaveInstanceState(activity) }
    }

    override fun onScreenOff() {
        super.onScreenOff()
        modeProxies.values.forEach { it.onScreenOff() }
        Logger2.info("tag_float_view", "onScreenOff")
    }

    override fun onScreenOn() {
        super.onScreenOn()
        modeProxies.values.forEach { it.onScreenOn() }
        Logger2.info("tag_float_view", "onScreenOn")
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        modeProxies.values.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        modeProxies.values.forEach { it.onActivityStopped(activity) }
    }

    override fun removeView(view: BaseFloatView, reason: String) {
        try {
            modeProxies[view.baseFloatData.windowMode]?.removeView(view, reason)
        } catch (e: Exception) {
            Logger2.error("tag_float_view", "ModeWindowManagerProxy removeView ", e)
        }
    }

    override fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams) {
        try {
            modeProxies[view.baseFloatData.windowMode]?.updateViewLayout(view, params)
            // Logged after the delegate returns, including when no proxy matches the mode; a
            // thrown exception skips this line and goes to the error log instead.
            Logger2.info("tag_float_view", "updateViewLayout, getWindowMode: ${view.baseFloatData.windowMode}, floatView: $view")
        }
        catch (e: Exception) {
            Logger2.error("tag_float_view", "ModeWindowManagerProxy updateViewLayout ", e)
        }
    }
}
