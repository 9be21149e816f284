package com.lanlatix.frame.mvvm.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.NonNullMutableLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedMutableLiveData
import com.lanlatix.frame.util.isMainThread
import kotlinx.coroutines.CoroutineScope

/**
 * View model whose work runs in [scope], cancelled when the view model is cleared.
 */
open class BaseViewModel : ViewModel() {

    fun scope(): CoroutineScope = viewModelScope

    /**
     * Posts [value] to the main thread from any thread; rapid posts may merge into the last one.
     */
    fun <T> postLiveValue(liveData: LiveData<T>, value: T) {
        when (liveData) {
            is MutableLiveData<T> -> liveData.postValue(value)
            is TrackedMutableLiveData<T> -> liveData.postValue(value)
            is NonNullMutableLiveData<*> -> @Suppress("UNCHECKED_CAST") (liveData as NonNullMutableLiveData<Any>).postValue(value as Any)
            else -> throw IllegalStateException("postLiveValue() only supports MutableLiveData/TrackedMutableLiveData/NonNullMutableLiveData")
        }
    }

    /**
     * Sets [value] at once on the main thread. Elsewhere it is posted when [postIfNeeded] (rapid
     * values may merge), else each value is handed to the main thread on its own.
     */
    fun <T> emit2(liveData: LiveData<T>, value: T, postIfNeeded: Boolean = true) {
        when {
            isMainThread() -> setLiveValue(liveData, value)
            postIfNeeded -> postLiveValue(liveData, value)
            else -> ArchTaskExecutor.getInstance().postToMainThread { setLiveValue(liveData, value) }
        }
    }

    /**
     * Sets [value] on [liveData] from any thread, as [emit2] does.
     */
    fun <T> updateLiveData(liveData: LiveData<T>, value: T) = emit2(liveData, value)

    fun getScope(): CoroutineScope = scope()

    /**
     * The same as [emit2] with the posting default.
     */
    fun <T> setLiveData(liveData: LiveData<T>, value: T) = emit2(liveData, value)

    @Suppress("UNCHECKED_CAST")
    fun <T> setLiveDataValue(liveData: LiveData<out T>, value: T?) = emit2(liveData as LiveData<T>, value as T)

    /**
     * [emit2] with this live data, for view models that send values the way [EmitViewModel] does.
     */
    fun <T> LiveData<T>.send(value: T, postIfNeeded: Boolean = true) = emit2(this, value, postIfNeeded)

    /**
     * The same as [emit2] on this live data.
     */
    @JvmName("updateLiveDataOf")
    fun <T> LiveData<T>.updateLiveData(value: T) = emit2(this, value)

    /**
     * The same as [emit2] on this live data.
     */
    @JvmName("setLiveValueOf")
    fun <T> LiveData<T>.setLiveValue(value: T) = emit2(this, value)

    /**
     * The same as [emit2] with the posting default.
     */
    fun <T> emit(liveData: LiveData<T>, value: T) = emit2(liveData, value)

    /**
     * The same as [emit2] on this live data.
     */
    fun <T> LiveData<T>.emitValue(value: T) = emit2(this, value)

    /**
     * The same as [emit2] on this live data.
     */
    @JvmName("emitTo")
    fun <T> LiveData<T>.emit(value: T) = emit2(this, value)

    /**
     * The same as [emit2] on this live data, for a request's result.
     */
    fun <T> LiveData<T>.postResource(value: T) = emit2(this, value)

    /**
     * The same as [emit2] with the posting default.
     */
    fun <T> postValue(liveData: LiveData<T>, value: T) = emit2(liveData, value)

    fun getCoroutineScope(): CoroutineScope = scope()

    private fun <T> setLiveValue(liveData: LiveData<T>, value: T) {
        when (liveData) {
            is MutableLiveData<T> -> liveData.value = value
            is TrackedMutableLiveData<T> -> liveData.value = value
            is NonNullMutableLiveData<*> -> @Suppress("UNCHECKED_CAST") (liveData as NonNullMutableLiveData<Any>).setValue(value as Any)
            else -> throw IllegalStateException("emit2() only supports MutableLiveData/TrackedMutableLiveData/NonNullMutableLiveData")
        }
    }
}
