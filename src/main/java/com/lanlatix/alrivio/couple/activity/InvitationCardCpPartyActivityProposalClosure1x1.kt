/*
 * Switches the screen into the proposer's state, then sets the confirm button so a tap sends the
 * proposal.
 */
package com.lanlatix.alrivio.couple.activity

import click.clicks
import com.lanlatix.alrivio.couple.data.CpPartyStatus
import com.lanlatix.alrivio.couple.data.UserType

/**
 * 启动发出提案确认流程的 Lambda 表达式。
 *
 * 将界面更新为已提案状态，并将确认按钮的点击设置为发送提案。
 */
internal class InvitationCardCpPartyActivityProposalClosure1x1(
    private val activity: InvitationCardCpPartyActivity
) : () -> Unit {
    override fun invoke() {
        activity.updateCpPartyUi(CpPartyStatus.Proposed.status, UserType.PROPOSAL)
        activity.binding.apply {
            // The click handler is installed each time this runs, and it calls sendCpProposal on
            // the activity.
            tvBtnConfirm.clicks {
                activity.sendCpProposal()
            }
        }
    }
}
