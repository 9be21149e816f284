/*
 * Exposes postValue publicly, while setValue only delegates to TrackedLiveData, which flips the
 * tracking flags.
 */
package com.lanlatix.frame.mvvm.livedata

open class TrackedMutableLiveData<T>:TrackedLiveData<T>(){
    public override fun postValue(value: T) {
        super.postValue(value)
    }
    override fun setValue(value: T?) {
        super.setValue(value)
    }
}
