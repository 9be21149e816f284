/*
 * Holds the data for one common gift effect: the image size, the sender and recipient uids, and
 * lambdas that look up their views and window coordinates only when invoked. Unless passed,
 * priority is a new UniqueIdGenerator id and timeoutMs is 6000.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import effect.EffectSource as BaseEffect
import effect.UniqueIdGenerator

/**
 * 通用礼物特效数据
 */
data class CommonGiftEffectEntity(
    override val path: String,
    val giftImgSizePx: Int,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val startView: (fromUid: Long) -> View,
    val endViews: (toUidSet: Set<Long>) -> Set<View>,
    val windowLocation: () -> IntArray,
    val windowCenterLocation: () -> IntArray,
    override val priority: String = UniqueIdGenerator.newUniqueId(),
    override val timeoutMs: Long = 6000L
) : BaseEffect<CommonGiftEffectView>() {
    val tag: String
        get() = path

    /**
     * Each call returns a new CommonGiftEffectView.
     */
    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): CommonGiftEffectView {
        return CommonGiftEffectView(ctx, attrs, defStyle)
    }
}
