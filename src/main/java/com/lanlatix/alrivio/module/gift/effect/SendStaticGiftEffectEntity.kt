/*
 * Groups what a static gift effect needs: the gift, its image size, the sender, the recipients and
 * the listener that supplies their views.
 */
package com.lanlatix.alrivio.module.gift.effect

import com.lanlatix.alrivio.module.gift.data.GiftInfo

data class SendStaticGiftEffectEntity(
    val giftInfo: GiftInfo,
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val listener: GiftEffectListener
)
