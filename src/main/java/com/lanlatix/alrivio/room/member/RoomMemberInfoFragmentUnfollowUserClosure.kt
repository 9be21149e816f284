/*
 * A single stateless callback that passes a Result2 of any type to ToastUtil.showResult and
 * returns Unit.
 */
package com.lanlatix.alrivio.room.member

import toast.ToastUtil
import app.settings.Result2 as Resource2

internal object RoomMemberInfoFragmentUnfollowUserClosure : Function1<Resource2<*>, Unit> {
    override fun invoke(resource: Resource2<*>) {
        ToastUtil.showResult(resource)
    }
}
