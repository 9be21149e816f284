/*
 * When run, puts the activity into the proposed state as the proposing user and makes the confirm
 * button send the proposal; a repeat call replaces the earlier listener.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.data.UserType

internal class InvitationCardActivityProposalClosure1x1(
    private val activity: InvitationCardActivity
) : () -> Unit {
    override fun invoke() {
        activity.applyLoveHouseState(LoveHouseType.Proposed.status, UserType.PROPOSAL)
        with(activity.binding) {
            tvBtnConfirm.setOnClickListener {
                activity.sendCpProposal()
            }
        }
    }
}
