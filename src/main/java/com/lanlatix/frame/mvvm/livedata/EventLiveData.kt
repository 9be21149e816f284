package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A stream of one-off events: [send] delivers a value to the observers present, and an observer
 * that subscribes later does not get the events sent before it.
 */
abstract class EventLiveData<T> : PublishLiveData<T>() {

    /**
     * Posts from any thread; the value reaches the observers on the main thread.
     */
    abstract fun send(value: T)

    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner, observer)
    }

    /**
     * Like [observeEvent], for events that carry data: an event sent with null is skipped.
     */
    fun observeData(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
        observe(owner) { value -> value?.let(observer) }
    }
}
