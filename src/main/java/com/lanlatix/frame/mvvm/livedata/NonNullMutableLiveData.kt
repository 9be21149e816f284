/*
 * Makes postValue and setValue public, and the T : Any bound keeps callers from passing null.
 */
package com.lanlatix.frame.mvvm.livedata

open class NonNullMutableLiveData<T : Any> : NonNullLiveData<T>() {

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
