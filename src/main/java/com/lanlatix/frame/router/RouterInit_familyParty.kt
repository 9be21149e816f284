/*
 * Maps "/party/family_party_square" to FamilyPartySquareFragment; getRoutes returns the same
 * one-entry map each time it is called.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.party.square.FamilyPartySquareFragment

class RouterInit_familyParty : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/party/family_party_square" to FamilyPartySquareFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
