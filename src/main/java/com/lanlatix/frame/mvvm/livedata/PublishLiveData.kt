/*
 * Counts every set value and wraps each observer so that it forwards a value only when the count
 * has moved past the count it last forwarded, starting from the count at the moment it subscribed.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Observers get only the values set after they subscribe; the current value is never replayed.
 */
open class PublishLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val subscribedAt = version
        super.observe(owner, object : Observer<T> {
            private var seen = subscribedAt

            override fun onChanged(value: T) {
                // Drops the replay of the value held at subscribe time, because the count has not
                // moved since then.
                if (version > seen) {
                    seen = version
                    observer.onChanged(value)
                }
            }
        })
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue, which calls the active observers synchronously, so they
        // already see the new count.
        version++
        super.setValue(value)
    }
}
