/*
 * Stateless handler that passes any unfollow result, whatever its outcome, to ToastUtil.showResult
 * for display.
 */
package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource
import toast.ToastUtil

internal object RoomOnlineUserFragmentUnfollowUserClosure : (Resource<out Any>) -> Unit {
    override fun invoke(result: Resource<out Any>) {
        ToastUtil.showResult(result)
    }
}
