/*
 * Stateless handler that hands any follow result, success or not, to ToastUtil.showResult for
 * display.
 */
package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource
import toast.ToastUtil

internal object RoomOnlineUserFragmentFollowUserClosure : (Resource<out Any>) -> Unit {
    override fun invoke(result: Resource<out Any>) {
        ToastUtil.showResult(result)
    }
}
