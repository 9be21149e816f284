/*
 * Observers added through observe receive at most one change, because the wrapper unregisters
 * itself before forwarding the first value it gets.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class OneShotLiveData<T> : MutableLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                // Removed before forwarding, so a setValue made inside the callback does not reach
                // this observer again.
                removeObserver(this)
                observer.onChanged(t)
            }
        })
    }
}
