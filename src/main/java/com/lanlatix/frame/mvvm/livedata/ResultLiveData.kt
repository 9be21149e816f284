package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Holds the last result of a request; [postResult] may be called from any thread.
 */
class ResultLiveData<T> : MutableLiveData<T>() {

    fun postResult(result: T) {
        postValue(result)
    }
}
