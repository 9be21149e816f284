/*
 * Copies the parcelable user info argument onto a WeddingInvitationDialog, keeping the current
 * userInfo only when the dialog has no arguments bundle.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.couple.data.CPUserInfo

class WeddingInvitationDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t = target as WeddingInvitationDialog
        t.userInfo = if (t.arguments == null) t.userInfo else t.arguments?.getParcelable<CPUserInfo>("wedding_invitation_card_user_info")
    }
}
