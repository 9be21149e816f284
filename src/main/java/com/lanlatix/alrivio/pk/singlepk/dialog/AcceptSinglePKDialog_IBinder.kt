/*
 * Copies the invite parcelable from an AcceptSinglePKDialog's arguments into its inviteNotify
 * field.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify

class AcceptSinglePKDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val realTarget = target as AcceptSinglePKDialog
        // Without arguments the current value is kept; if the key is missing or has another type,
        // it becomes null.
        realTarget.inviteNotify = if (realTarget.arguments == null) realTarget.inviteNotify else {
            val bundle = realTarget.arguments
            (bundle?.getParcelable("extra_single_pk_invite_notify") as? SinglePKInviteNotify)
        }
    }
}
