/*
 * Handles an invitation-send result. On success it shows the fragment's invitation-sent tip, on
 * failure it shows the failure toast, and any other result state is ignored.
 */
package com.lanlatix.alrivio.couple.fragment

import app.settings.Result2 as Resource2
import ui.toast.showFailure as toastFailure

/**
 * 定义处理发送邀请的回调
 */
internal class InvitationSendResultHandler(
    private val fragment: CoupleFragment
) : Function1<Resource2<out Any>, Unit> {

    override fun invoke(result: Resource2<out Any>) {
        // The same handler serves every inviteIntimacy call started from a search result.
        when (result) {
            is Resource2.Success -> fragment.showInvitationSendTip()
            is Resource2.Failure -> result.toastFailure()
        }
    }
}
