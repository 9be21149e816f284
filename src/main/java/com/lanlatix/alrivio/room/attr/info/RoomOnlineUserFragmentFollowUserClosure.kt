package com.lanlatix.alrivio.room.attr.info

import resource.Resource
import toast.ToastUtil

/**
 * Shows a toast for any outcome of the follow request, success or failure.
 */
internal object RoomOnlineUserFragmentFollowUserClosure : (Resource<out Any>) -> Unit {
    override fun invoke(result: Resource<out Any>) {
        ToastUtil.showResult(result)
    }
}
