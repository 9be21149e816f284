/*
 * Maps four couple paths, none sharing a prefix, to the love house fragment, the wedding
 * invitation dialog, the invitation card activity and the guard activity, and returns that map
 * from getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.couple.activity.GuardActivity
import com.lanlatix.alrivio.couple.activity.InvitationCardActivity
import com.lanlatix.alrivio.couple.fragment.LoveHouseHasCoupleFragment
import com.lanlatix.alrivio.couple.fragment.WeddingInvitationDialog

class RouterInit_loveHouse : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/love_house_have_cp" to LoveHouseHasCoupleFragment::class.java,
        "/couple_wedding_invitation_card" to WeddingInvitationDialog::class.java,
        "/couple_invitation_card" to InvitationCardActivity::class.java,
        "/guard" to GuardActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
