/*
 * Listener callback that passes the captured invite notify, unchanged, to onSinglePKInvite of the
 * listener it receives.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify
import pklistener.SinglePKListener

internal class SinglePKManagerNotifySinglePKInviteClosure1x1(private val notify: SinglePKInviteNotify) :
    (SinglePKListener) -> Unit {
    override fun invoke(it: SinglePKListener) {
        it.onSinglePKInvite(notify)
    }
}
