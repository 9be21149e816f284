/*
 * Red dot for followed-topic updates, checked by a background loop once a minute.
 */
package com.lanlatix.alrivio.moment.dot

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotFlag
import com.lanlatix.alrivio.moment.MomentModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class MomentFollowDot constructor(
    children: ArrayList<Dot> = ArrayList()
) : Dot(children, "MomentFollowDot") {

    // 是否拉去过通知消息
    var hasFollowMsg: Boolean = false

    init {
        CoroutineScope(Dispatcher.io).launch {
            // 如果当前没有消息通知和红点消失，则轮训
            while (true) {
                // The fetch is skipped while the dot is shown or hasFollowMsg is set, but the loop
                // still waits a minute and never exits.
                if (flow.value?.isShown == true || hasFollowMsg) {
                    delay(60 * 1000L) // 1分钟一次
                } else {
                    getFollowMsgCount()
                    delay(60 * 1000L)
                }
            }
        }
    }

    suspend fun getFollowMsgCount() {
        val result = MomentModule.fetchFollowTopic()
        if (result is Resource2.Success) {
            // Updates only on Success with non-null data, and the flag is true only when at least
            // one topic came back.
            result.data.data()?.let { topic ->
                update(DotFlag(topic.count() > 0))
            }
        }
    }
}
