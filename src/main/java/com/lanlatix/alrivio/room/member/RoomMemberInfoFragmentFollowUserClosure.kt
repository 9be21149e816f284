/*
 * Toasts every result it receives through ToastUtil.showResult, whether it is a success or a
 * failure.
 */
package com.lanlatix.alrivio.room.member

import toast.ToastUtil
import app.settings.Result2 as Resource2

internal object RoomMemberInfoFragmentFollowUserClosure : (Resource2<Any>) -> Unit {

    override fun invoke(it: Resource2<Any>) {
        ToastUtil.showResult(it)
    }
}
