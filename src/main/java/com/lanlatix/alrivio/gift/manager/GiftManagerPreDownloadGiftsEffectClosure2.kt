/*
 * A predicate over a GiftInfo that returns the gift's isEffectGift result.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.GiftInfo

internal object GiftManagerPreDownloadGiftsEffectClosure2 : (GiftInfo) -> Boolean {
    override fun invoke(gift: GiftInfo): Boolean {
        return gift.isEffectGift()
    }

}
