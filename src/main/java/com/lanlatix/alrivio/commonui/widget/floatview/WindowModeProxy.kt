/*
 * Base class for window-mode proxies that holds a weak reference to the activity most recently
 * created, started or resumed, and calls onActivityChanged when that activity changes. Overrides
 * of the @CallSuper hooks must still call this base so the tracking stays correct.
 */
package com.lanlatix.alrivio.commonui.widget.floatview

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.CallSuper
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import java.lang.ref.WeakReference

abstract class WindowModeProxy {

    var activityRef: WeakReference<Activity>? = null
        private set

    @CallSuper
    open fun onActivityCreated(activity: Activity){
        // get() returns null once the ref is cleared or collected, so any activity counts as new;
        // e.g. after A is resumed, starting B swaps the ref to B and calls onActivityChanged(B).
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
            onActivityChanged(activity)
        }
    }

    @CallSuper
    open fun onActivityDestroyed(activity: Activity){
        // Only the tracked activity clears the ref; destroying A while B is tracked leaves B in
        // place.
        if (activity == activityRef?.get()) {
            activityRef = null
        }
    }

    open fun onActivityChanged(activity: Activity){}

    @CallSuper
    open fun onActivityResumed(activity: Activity){
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
            onActivityChanged(activity)
        }
    }

    @CallSuper
    open fun onActivityStarted(activity:Activity){
        if (activityRef?.get() != activity) {
            activityRef = WeakReference(activity)
            onActivityChanged(activity)
        }

    }

    @CallSuper
    open fun onScreenOff(){ }

    @CallSuper
    open fun onActivityPaused(activity: Activity){}

    @CallSuper
    open fun onActivitySaveInstanceState(activity: Activity){}

    @CallSuper
    open fun onScreenOn(){ }

    @CallSuper
    open fun onActivityStopped(activity:Activity){}

    open fun onEnterForeground(){ }

    open fun onEnterBackground(){ }

    abstract fun addView2(view: BaseFloatView)

    abstract fun removeView(view: BaseFloatView, reason: String = "")

    abstract fun updateViewLayout(view: BaseFloatView, params: WindowManager.LayoutParams)

}
