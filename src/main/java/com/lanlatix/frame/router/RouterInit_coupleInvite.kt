/*
 * Maps /invite_user to the invite dialog and the party invitation card path to its activity;
 * getRoutes returns this one fixed map on every call.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity
import com.lanlatix.alrivio.couple.fragment.LoveHouseInviteFriendsJoinDialog

class RouterInit_coupleInvite : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/invite_user" to LoveHouseInviteFriendsJoinDialog::class.java,
        "/couple_invitation_card_cp_party" to InvitationCardCpPartyActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
