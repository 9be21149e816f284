/*
 * Opens the "/couple_invitation_card" route through Router for the given activity; if the activity
 * is null, the call does nothing.
 */
package com.lanlatix.alrivio.couple.comp

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

internal class LoveHouseCoupleCardCompHandleMarriedClosure1x2(private val activity: FragmentActivity?) : () -> Unit {

    override fun invoke() {
        activity?.let {
            Router.injector.build(it, "/couple_invitation_card").start()
        }
    }
}
