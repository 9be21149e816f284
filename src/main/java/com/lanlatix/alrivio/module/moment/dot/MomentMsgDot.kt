/*
 * Numeric dot for moment messages, fetched once at construction and again whenever getMsgCount is
 * called.
 */
package com.lanlatix.alrivio.module.moment.dot

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.alrivio.module.moment.MomentModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.Result2

class MomentMsgDot(children: ArrayList<Dot> = arrayListOf()): Dot(children, "MomentMsgDot") {
    init {
        getMsgCount()
    }

    fun getMsgCount() {
        // Each call launches a new coroutine and returns at once; a failed result or null data
        // leaves the current number shown.
        CoroutineScope(Dispatcher.coroutineDispatcher()).launch {
            val res = MomentModule.getMsgCount()
            if (res is Result2.Success) {
                res.data.data?.let {
                    show(NumDot(it.count))
                }
            }
        }
    }
}
