/*
 * Maps five /party/ paths to the party square, detail, edit, cover selection and banner preview
 * activities; getRoutes returns the map built at construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.party.detail.PartyDetailActivity
import com.lanlatix.alrivio.party.eidt.EditPartyActivity
import com.lanlatix.alrivio.party.eidt.PartyBannerPreviewActivity
import com.lanlatix.alrivio.party.eidt.SelectPartyCoverActivity
import com.lanlatix.alrivio.party.square.PartySquareActivity

class RouterInit_party : IRouterInit {
    /**
     * Every target here is an activity; the family party square fragment sits in a separate table
     * under the same /party/ prefix.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/party/party_square" to PartySquareActivity::class.java,
        "/party/party_detail" to PartyDetailActivity::class.java,
        "/party/edit_party" to EditPartyActivity::class.java,
        "/party/select_party_cover" to SelectPartyCoverActivity::class.java,
        "/party/banner_preview" to PartyBannerPreviewActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
