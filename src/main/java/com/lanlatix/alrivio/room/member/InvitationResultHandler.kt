/*
 * Reacts to an invitation result: success shows the fragment's sent tip, failure toasts the
 * result, and any other state is ignored.
 */
package com.lanlatix.alrivio.room.member

import toast.ToastUtil
import app.settings.Result2 as Resource2

internal class InvitationResultHandler(
    private val fragment: RoomMemberInfoFragment
) : (Resource2<Any>) -> Unit {

    override fun invoke(result: Resource2<Any>) {
        if (result is Resource2.Success) {
            fragment.showInvitationSendTip()
        } else if (result is Resource2.Failure) {
            ToastUtil.showResult(result)
        }
    }
}
