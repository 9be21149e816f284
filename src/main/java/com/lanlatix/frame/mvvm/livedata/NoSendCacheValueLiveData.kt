package com.lanlatix.frame.mvvm.livedata

import disposable.Disposable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanlatix.frame.mvvm.disposable.RunnableDisposable
import com.lanlatix.frame.util.runOnUiThread

/**
 * 已缓存的值不发给后来的Observer
 */
internal open class NoSendCacheValueLiveData<T>(
) : MutableLiveData<CachedValue<out T>>() {

    /**
     * Each call makes a new mediator, so every observer gets its own unwrapped stream.
     */
    fun createUnwrappedLiveData(): MediatorLiveData<T> {
        var last: CachedValue<out T>? = value
        return MediatorLiveData<T>().also { unwrapped ->
            unwrapped.addSource(this) {
                // The value cached when this mediator was created, or one it already delivered, is
                // skipped, so late observers do not get the cached value.
                if (it !== last) {
                    last = it
                    unwrapped.value = it.value
                }
            }
        }
    }

    open fun observeWithDisposable(lifecycleOwner: LifecycleOwner, observer: Observer<T>): Disposable {
        val unwrapped = createUnwrappedLiveData().also {
            it.observe(lifecycleOwner, observer)
        }
        // Disposing removes the observer only from this mediator; the source stays registered on
        // it.
        return RunnableDisposable { unwrapped.removeObserver(observer) }
    }

    open fun observeWithLambda(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit): Disposable {
        return observeWithDisposable(lifecycleOwner) { observer(it) }
    }

    /**
     * Runs on the UI thread because setValue must be called there; safe to call from any thread.
     */
    open fun postValueSafely(value: T) {
        runOnUiThread {
            val cachedValue = CachedValue(value)
            this@NoSendCacheValueLiveData.value = cachedValue
            // marked only after the current observers have received it
            cachedValue.isDispatched = true
        }
    }
}
