/*
 * Runs a caller-set action when the observed lifecycle owner reaches ON_DESTROY.
 */
package com.lanlatix.frame.mvvm.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class DestroyObserver : LifecycleObserver {

    /**
     * Must be assigned before ON_DESTROY arrives; otherwise calling it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: () -> Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        callback()
    }
}
