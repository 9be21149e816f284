/*
 * LiveData whose getValue throws a NullPointerException while the held value is null.
 */
package com.lanlatix.frame.mvvm.livedata

import androidx.lifecycle.LiveData

open class NonNullLiveData<T> : LiveData<T>() {
    override fun getValue(): T = super.getValue()!!
}
