/*
 * Follow-message dot refreshed by a background loop that checks the follow-message count every 60
 * seconds.
 */
package com.lanlatix.alrivio.module.moment.dot

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.alrivio.module.moment.MomentModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.Result2

class MomentFollowDot(children: ArrayList<Dot> = arrayListOf()): Dot(children, "MomentFollowDot") {

    // While set, polling for follow messages is skipped
    var following: Boolean = false

    init {
        CoroutineScope(Dispatcher.coroutineDispatcher()).launch {
            while (true) {
                // Fetches only while the dot is not shown and following is false; a null value
                // counts as not shown.
                if (getLiveData().value?.show != true && !following) {
                    getFollowMsgCount()
                }
                delay(60000L)
            }
        }
    }

    suspend fun getFollowMsgCount() {
        val res = MomentModule.getFollowMsgCount()
        if (res is Result2.Success) {
            res.data.data?.let {
                // Any positive count shows the dot, so 3 gives NormalDot(true) and 0 gives
                // NormalDot(false); failures or null data leave it unchanged.
                show(NormalDot(it.count > 0))
            }
        }
    }
}
