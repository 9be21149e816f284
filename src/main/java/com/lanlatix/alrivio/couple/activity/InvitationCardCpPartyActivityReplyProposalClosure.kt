/*
 * Handles the result of replying to a proposal. On success it moves the party UI to in-party or
 * rejected, depending on the reply flag. Any other result is shown as an error toast.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.couple.data.CpPartyStatus
import app.settings.Result2 as Resource
import toast.ToastUtil
import viewutil.hide

/**
 * 处理回复提案结果的结果回调。
 *
 * 成功接受时，更新为进行中状态。
 * 成功拒绝时，更新为拒绝状态并隐藏确认按钮。
 * 错误时，显示错误信息。
 */
internal class InvitationCardCpPartyActivityReplyProposalClosure(
    private val status: Boolean,
    private val activity: InvitationCardCpPartyActivity
) : (Resource<Any>) -> Unit {

    override fun invoke(result: Resource<Any>) {
        when (result) {
            is Resource.Success -> {
                if (status) {
                    activity.updateCpPartyUi(CpPartyStatus.InParty.status)
                } else {
                    activity.updateCpPartyUi(CpPartyStatus.Reject.status)
                    activity.binding.apply {
                        // Only the reject path hides the confirm button; the accept path leaves
                        // its visibility unchanged.
                        tvBtnConfirm.hide()
                    }
                }
            }
            else -> {
                ToastUtil.showError(result)
            }
        }
    }
}
