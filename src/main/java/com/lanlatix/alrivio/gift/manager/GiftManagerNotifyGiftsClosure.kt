/*
 * Hands the captured gift list and page type to a listener's filterGifts. A null page type is
 * passed through unchanged, so the listener decides how to treat it.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import listener.GiftListener

internal class GiftManagerNotifyGiftsClosure(
    private val gifts: List<GiftInfo>,
    private val giftPageType: GiftPageType?
) : (GiftListener) -> Unit {
    override fun invoke(it: GiftListener) {
        it.filterGifts(gifts, giftPageType)
    }
}
