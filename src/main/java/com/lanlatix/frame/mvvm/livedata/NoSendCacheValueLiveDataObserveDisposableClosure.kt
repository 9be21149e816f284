/*
 * Removes the held observer from the held mediator each time it is invoked, so repeated calls just
 * repeat the removal.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class NoSendCacheValueLiveDataObserveDisposableClosure(private val mediator: MediatorLiveData<Any?>, private val observer: Observer<Any?>) : () -> Unit {
    override fun invoke() {
        mediator.removeObserver(observer)
    }
}
