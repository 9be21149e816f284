/*
 * Handles the response to answering a proposal, where status true leads to the married state. On
 * success the state becomes married, or rejected with the confirm button hidden; any other
 * response shows an error toast.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.couple.data.LoveHouseType
import app.settings.Result2 as Resource2
import toast.ToastUtil
import viewutil.gone

internal class InvitationCardActivityReplyProposalClosure(
    private val status: Boolean,
    private val activity: InvitationCardActivity,
) : (Resource2<*>) -> Unit {
    override fun invoke(resp: Resource2<*>) {
        if (resp is Resource2.Success<*>) {
            if (status) {
                activity.applyLoveHouseState(LoveHouseType.IsMarried.status)
            } else {
                activity.applyLoveHouseState(LoveHouseType.Reject.status)
                activity.binding.tvBtnConfirm.gone()
            }
        } else {
            resp.let { ToastUtil.showError(it) }
        }
    }
}
