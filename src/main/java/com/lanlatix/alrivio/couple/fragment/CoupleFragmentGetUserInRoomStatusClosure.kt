/*
 * Passes the room id from a successful lookup to the callback, skipping failures and any zero id.
 */
package com.lanlatix.alrivio.couple.fragment

import app.settings.Result2 as Resource2

/**
 * 定义获取用户在房间状态结果的实现类
 */
internal class CoupleFragmentGetUserInRoomStatusClosure(
    private val callback: (roomId: Long) -> Unit
) : Function1<Resource2<Long>, Unit> {
    override fun invoke(result: Resource2<Long>) {
        if (result is Resource2.Success) {
            val roomId = result.data
            // Zero never reaches the callback, so it sees only non-zero room ids.
            if (roomId != 0L) {
                callback.invoke(roomId)
            }
        }
    }
}
