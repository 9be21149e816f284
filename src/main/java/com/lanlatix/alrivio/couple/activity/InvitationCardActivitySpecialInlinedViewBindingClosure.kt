/*
 * Inflates the invitation card layout binding from the activity's own layout inflater each time it
 * is invoked, with no parent view.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.appcompat.app.AppCompatActivity
import w7.ActivityInvitationCardBinding

class InvitationCardActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> ActivityInvitationCardBinding {
    override fun invoke(): ActivityInvitationCardBinding =
        ActivityInvitationCardBinding.inflate(activity.layoutInflater)
}
