/*
 * Base ViewModel that owns a lazily created coroutine scope tied to its own clearing, and pushes
 * values into LiveData from any thread. viewModelScope creates a CloseableScope on first use under
 * a lock on the instance. onCleared sets cleared and then closes any existing scope, so a scope
 * obtained afterwards is closed before it is returned.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.CallSuper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.NonNullMutableLiveData
import com.lanlatix.frame.mvvm.livedata.PublishLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedMutableLiveData
import com.lanlatix.frame.util.isMainThread
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class EmitViewModel : ViewModel() {
    @JvmField
    var scope: CloseableScope? = null
    /**
     * Volatile so that viewModelScope, on any thread, sees the flag set in onCleared and closes
     * the scope it returns.
     */
    @Volatile
    @JvmField
    var cleared = false

    /**
     * Only Closeable receivers are closed and other types are ignored; an IOException from close
     * is rethrown wrapped in RuntimeException.
     */
    fun Any.closeQuietly() {
        if (this is Closeable) {
            try {
                this.close()
            } catch (rethrown: IOException) {
                throw RuntimeException(rethrown)
            }
        }
    }

    val viewModelScope: CoroutineScope
        get() {
            var scope = scope
            if (scope == null) {
                scope = synchronized(this) {
                    // The check inside the lock means a caller that waited reuses the scope stored
                    // by the first caller. SupervisorJob keeps one failed child from cancelling
                    // its siblings.
                    this.scope ?: CloseableScope(SupervisorJob() + Dispatcher.instance.main()).also { this.scope = it }
                }
            }
            if (cleared) {
                scope.closeQuietly()
            }
            return scope
        }

    fun <T> LiveData<T>.send(value: T, postIfNeeded: Boolean = true) {
        when (this) {
            is MutableLiveData<T> -> {
                // On the main thread the value is assigned synchronously. Otherwise postValue may
                // merge values posted before the main thread runs, while postIfNeeded false queues
                // a separate main-thread assignment for each value.
                if (isMainThread()) {
                    this.value = value
                } else if (postIfNeeded) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().postToMainThread {
                        this.value = value
                    }
                }
            }
            is TrackedMutableLiveData<T> -> {
                if (isMainThread()) {
                    this.value = value
                } else if (postIfNeeded) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().postToMainThread {
                        this.value = value
                    }
                }
            }
            is NonNullMutableLiveData<T> -> {
                if (isMainThread()) {
                    this.value = value
                } else if (postIfNeeded) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().postToMainThread {
                        this.value = value
                    }
                }
            }
            is PublishLiveData<T> -> {
                if (isMainThread()) {
                    this.value = value
                } else if (postIfNeeded) {
                    postValue(value)
                } else {
                    ArchTaskExecutor.getInstance().postToMainThread {
                        this.value = value
                    }
                }
            }
            else -> throw IllegalStateException("emit() only support MutableLiveData/NonNullLiveData/PublishData")
        }
    }

    @CallSuper
    override fun onCleared() {
        // Set before closing so that a viewModelScope call racing with clearing, even one that
        // creates a fresh scope, still cancels what it hands out.
        cleared = true
        super.onCleared()
        val scope = scope
        if (scope != null) {
            scope.closeQuietly()
        }
    }

    /**
     * cancel on the context cancels its Job, and with it every coroutine launched in this scope.
     */
    class CloseableScope(override val coroutineContext: CoroutineContext) : Closeable, CoroutineScope {
        override fun close() {
            coroutineContext.cancel()
        }
    }
}
