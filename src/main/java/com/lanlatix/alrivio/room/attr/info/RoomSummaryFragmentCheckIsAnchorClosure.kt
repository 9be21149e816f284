/*
 * Adapts a Boolean Resource2 result into a plain Boolean callback, forwarding only successful
 * results.
 */
package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource2

internal class RoomSummaryFragmentCheckIsAnchorClosure(private val callback: (Boolean) -> Unit) :
    Function1<Resource2<Boolean>, Unit> {
    override fun invoke(result: Resource2<Boolean>) {
        // 不处理失败类型
        (result as? Resource2.Success)?.also {
            // it.data is the Boolean carried by the Success.
            callback(it.data)
        }
    }

}
