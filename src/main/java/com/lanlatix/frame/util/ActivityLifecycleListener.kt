/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty default body, so an
 * implementer overrides only the callbacks it needs. Android itself calls only the seven activity
 * methods; the foreground and background hooks are extra defaults.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}

    /**
     * 应用切换到前台时的回调
     */
    fun onAppEnterForeground() {}

    /**
     * 应用切换到后台时的回调
     */
    fun onAppEnterBackground() {}
}
