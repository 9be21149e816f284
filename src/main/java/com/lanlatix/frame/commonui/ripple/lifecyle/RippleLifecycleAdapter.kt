/*
 * Forwards the ON_DESTROY, ON_PAUSE and ON_RESUME events of an observed Lifecycle to the wrapped
 * callback's onDestroy, onPause and onResume, logging each event first. No other lifecycle event
 * reaches the callback.
 */
package com.lanlatix.frame.commonui.ripple.lifecyle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ripple.lifecycle.RippleLifecycleCallback as RippleLifecycle

class RippleLifecycleAdapter(private val lifecycle: RippleLifecycle) : LifecycleObserver {
    /**
     * These handlers are found through the annotation, so they must stay public and take no
     * arguments or a LifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        Log.i(RippleLifecycleAdapter::class.java.simpleName, "onLifecycleDestroy")
        lifecycle.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        Log.i(RippleLifecycleAdapter::class.java.simpleName, "onLifecyclePause")
        lifecycle.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        Log.i(RippleLifecycleAdapter::class.java.simpleName, "onLifecycleResume")
        lifecycle.onResume()
    }
}
