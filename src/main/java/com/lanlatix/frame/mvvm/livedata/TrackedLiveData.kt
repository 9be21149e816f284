/*
 * Hides the value a LiveData already holds from observers added via observeTracked: each gets a
 * wrapper with its own flag starting false, and only setValue flips every flag to true, so
 * forwarding begins with the first value set after registration.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class TrackedLiveData<T> : LiveData<T>() {
    private val observerStates = HashMap<Observer<in T>, ObserveStatus>()

    fun observeTracked(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = object : Observer<T> {
            override fun onChanged(t: T) {
                // Looked up by the wrapper itself. Once the flag is true it stays true, so
                // reactivating the owner redelivers the latest value.
                observerStates[this]?.also {
                    if (it.allowSetValue) observer.onChanged(t)
                }
            }
        }
        observerStates[wrapper] = ObserveStatus(false)
        super.observe(owner, wrapper)
    }

    public override fun setValue(value: T?) {
        observerStates.entries.forEach { it.value.allowSetValue = true }
        super.setValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        observerStates.remove(observer)
    }
}
