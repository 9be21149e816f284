/*
 * Delivers each event on the main thread: on the main thread it sets the value at once, and from
 * any other thread it posts the set through a main-looper handler.
 */
package com.lanlatix.frame.mvvm.livedata

import android.os.Handler
import android.os.Looper

open class EventLiveDataImpl<T> : EventLiveData<T>() {

    override fun send(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            Handler(Looper.getMainLooper()).post { setValue(value) }
        }
    }
}
