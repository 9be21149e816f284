/*
 * Relays activity and app lifecycle events, plus screen on and off broadcasts, to one
 * FloatWindowManager controller held in MODE_WINDOW_MANAGER, which is built from
 * WindowModeManager. Each override first runs the hook's default through super and then calls the
 * matching controller method. registerScreenReceiver, or startScreenListening, which calls it,
 * hands this object to AppUtil as a lifecycle hook and registers SCREEN_RECEIVER on the
 * application. getCurrentController gives other code the same controller that these events reach.
 */
package com.lanlatix.frame.commonui.widget.floatview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.lanlatix.frame.util.ActivityLifecycleListener as ActivityLifecycleHook
import com.lanlatix.frame.util.AppUtil
import common.LazyFactory
import com.lanlatix.alrivio.commonui.widget.floatview.ModeWindowManagerProxy as WindowModeManager
import com.lanlatix.alrivio.commonui.widget.floatview.WindowModeProxy as FloatWindowManager

object WindowManagerProxy : ActivityLifecycleHook {
    private val MODE_WINDOW_MANAGER = LazyFactory.create<FloatWindowManager> { WindowModeManager() }

    /**
     * A null intent, or any action other than screen off or on, falls to the else branch and does
     * nothing.
     */
    private val SCREEN_RECEIVER: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?, intent: Intent?
        ) = when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> handleScreenOff()
            Intent.ACTION_SCREEN_ON -> handleScreenOn()
            else -> Unit
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        getController().onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        getController().onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        getController().onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        getController().onActivityResumed(activity)
    }

    /**
     * Only the activity reaches the controller, and outState is not passed on.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
        getController().onActivitySaveInstanceState(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        getController().onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        getController().onActivityStopped(activity)
    }

    override fun onAppEnterForeground() {
        super.onAppEnterForeground()
        getController().onEnterForeground()
    }

    override fun onAppEnterBackground() {
        super.onAppEnterBackground()
        getController().onEnterBackground()
    }

    /**
     * Every event and getCurrentController reads the controller through this method, so they all
     * share whatever MODE_WINDOW_MANAGER.value returns.
     */
    private fun getController(): FloatWindowManager {
        return MODE_WINDOW_MANAGER.value
    }

    fun getCurrentController(): FloatWindowManager {
        return getController()
    }

    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, as this one is, so
     * a manifest entry cannot stand in for this call. The filter takes just those two actions.
     */
    fun registerScreenReceiver() {
        AppUtil.registerLifecycleHook(this)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        AppUtil.getApplication().registerReceiver(SCREEN_RECEIVER, filter)
    }

    internal fun startScreenListening() {
        registerScreenReceiver()
    }

    private fun handleScreenOff() {
        getController().onScreenOff()
    }

    private fun handleScreenOn() {
        getController().onScreenOn()
    }
}
