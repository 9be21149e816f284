package com.lanlatix.alrivio.party.view

import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo

/**
 * A screen showing party cards, told when a card's subscribe or unsubscribe is tapped.
 */
interface PartySquareView {

    fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean)
}
