/*
 * Passes any Resource value, whatever its type argument, straight to ToastUtil.showResult and
 * returns nothing.
 */
package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource
import toast.ToastUtil

internal object RoomInfoFragmentFollowUserClosure : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        ToastUtil.showResult(result)
    }
}
