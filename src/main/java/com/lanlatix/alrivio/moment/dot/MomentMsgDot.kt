/*
 * Message-count dot that fetches once when created and can be refreshed by calling getMsgCount
 * again.
 */
package com.lanlatix.alrivio.moment.dot

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.alrivio.moment.MomentModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

/**
 * 创建时手动拉取一次消息数，不做订阅
 */
class MomentMsgDot constructor(
    children: ArrayList<Dot> = ArrayList()
) : Dot(children, "MomentMsgDot") {

    init {
        getMsgCount()
    }

    fun getMsgCount() {
        // Each call starts its own IO coroutine, so calls can overlap and the last one to finish
        // sets the count; a failed fetch leaves the count as it was.
        CoroutineScope(Dispatcher.io).launch {
            val result = MomentModule.fetchMsgTopic()
            if (result is Resource2.Success) {
                result.data.data()?.let { topic ->
                    update(DotCount(topic.count()))
                }
            }
        }
    }
}
