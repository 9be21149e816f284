/*
 * Holds the app-wide ModeWindowManagerProxy and feeds it activity lifecycle, foreground/background
 * and screen on/off events. init must run before any events flow: it registers this object as an
 * ActivityLifecycleListener and registers a broadcast receiver for the screen actions on the
 * application context. Each listener callback calls the interface's default implementation, then
 * forwards to the proxy, dropping any Bundle argument since WindowModeProxy takes only the
 * activity.
 */
package com.lanlatix.alrivio.commonui.widget.floatview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppUtil
import app.settings.lazyUnsafe as lazyFactory

object WindowManagerProxy : ActivityLifecycleListener {
    /**
     * Built on first access through requireModeWindowManager, so an event arriving before any view
     * is added still creates the proxy and both of its mode managers.
     */
    private val MODE_WINDOW_MANAGER: WindowModeProxy by lazyFactory { ModeWindowManagerProxy() }
    val requireModeWindowManager: WindowModeProxy
        get() = MODE_WINDOW_MANAGER

    private val SCREEN_RECEIVER = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action is ignored.
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    dispatchScreenOff()
                }
                Intent.ACTION_SCREEN_ON -> {
                    dispatchScreenOn()
                }
            }
        }
    }

    override fun onAppEnterBackground() {
        super<ActivityLifecycleListener>.onAppEnterBackground()
        requireModeWindowManager.onEnterBackground()
    }

    override fun onAppEnterForeground() {
        super<ActivityLifecycleListener>.onAppEnterForeground()
        requireModeWindowManager.onEnterForeground()
    }

    fun init() {
        registerScreenReceiver()
    }

    private fun dispatchScreenOff() {
        requireModeWindowManager.onScreenOff()
    }

    private fun dispatchScreenOn() {
        requireModeWindowManager.onScreenOn()
    }

    private fun registerScreenReceiver() {
        AppUtil.addActivityLifecycleListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        // Screen on/off broadcasts are delivered only to receivers registered at runtime, which is
        // why this goes through registerReceiver on the application context.
        AppUtil.getContext().registerReceiver(SCREEN_RECEIVER, intentFilter)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super<ActivityLifecycleListener>.onActivityCreated(activity, savedInstanceState)
        requireModeWindowManager.onActivityCreated(activity)

    }

    override fun onActivityDestroyed(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityDestroyed(activity)
        requireModeWindowManager.onActivityDestroyed(activity)

    }

    override fun onActivityPaused(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityPaused(activity)
        requireModeWindowManager.onActivityPaused(activity)

    }

    override fun onActivityResumed(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityResumed(activity)
        requireModeWindowManager.onActivityResumed(activity)

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super<ActivityLifecycleListener>.onActivitySaveInstanceState(activity, outState)
        // outState is not passed on, so proxies cannot write into the saved state.
        requireModeWindowManager.onActivitySaveInstanceState(activity)

    }

    override fun onActivityStarted(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityStarted(activity)
        requireModeWindowManager.onActivityStarted(activity)

    }

    override fun onActivityStopped(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityStopped(activity)
        requireModeWindowManager.onActivityStopped(activity)

    }

}
