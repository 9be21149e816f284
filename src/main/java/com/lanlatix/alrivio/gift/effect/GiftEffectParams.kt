package com.lanlatix.alrivio.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import effect.EffectSource

/**
 * A gift flying from its sender's avatar to the effect's target point and on to each receiver's
 * avatar, played by [CommonGiftEffectView]: the gift's icon and its size in pixels, the sender and
 * the receivers, and how to find their views, the target point and the effect view's own place.
 */
open class GiftEffectParams(
    val giftIconUrl: String,
    val giftSize: Int,
    val senderId: Long,
    val receiverIds: Set<Long>,
    val senderViewProvider: (Long) -> View,
    val receiverViewsProvider: (Set<Long>) -> Set<View>,
    val flyTargetProvider: () -> IntArray,
    val parentLocationProvider: () -> IntArray,
) : EffectSource<CommonGiftEffectView>() {

    override val path: String
        get() = giftIconUrl

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): CommonGiftEffectView =
        CommonGiftEffectView(ctx, attrs, defStyleAttr)
}
