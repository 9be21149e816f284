/*
 * Toasts every result first, then dismisses the fragment only when the result is a success.
 */
package com.lanlatix.alrivio.room.member

import toast.ToastUtil
import app.settings.Result2 as Resource2

internal class RoomMemberInfoFragmentInitViewsClosure5x1(
    private val fragment: RoomMemberInfoFragment
) : (Resource2<Any>) -> Unit {

    override fun invoke(result: Resource2<Any>) {
        ToastUtil.showResult(result)
        if (result is Resource2.Success) {
            fragment.dismiss()
        }
    }
}
