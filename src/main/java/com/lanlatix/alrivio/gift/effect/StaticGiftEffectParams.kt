package com.lanlatix.alrivio.gift.effect

import android.view.View
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftInfo as ModuleGiftInfo
import com.lanlatix.alrivio.module.gift.effect.GiftEffectListener
import com.lanlatix.alrivio.module.gift.effect.SendStaticGiftEffectEntity
import com.lanlatix.alrivio.module.gift.effect.StaticGiftEffectLayout
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.getViewLocationInWindow

/**
 * A room gift with no animation file, for the room's [StaticGiftEffectLayout]: its icon, [offset]
 * pixels wide, flies from the sender's seat to the gathering point and on to each receiver's seat;
 * [callback] gives the seats and the point.
 */
class StaticGiftEffectParams(
    val giftInfo: GiftInfo,
    val offset: Int,
    val fromUid: Long,
    val toUidList: Set<Long>,
    val callback: GiftEffectCallback,
)

/**
 * Plays [params] on this layout; its callback hears each seat the gift reaches, then the end.
 */
fun StaticGiftEffectLayout.showEffect(params: StaticGiftEffectParams) {
    // The layout draws the gift module's gift, which has the same JSON as the room's.
    val gift = fromJson(toJson(params.giftInfo), ModuleGiftInfo::class.java) ?: return
    preloadIcon(
        SendStaticGiftEffectEntity(gift, params.offset, params.fromUid, params.toUidList, StaticGiftEffectListener(this, params))
    )
}

private class StaticGiftEffectListener(
    private val layout: View,
    private val params: StaticGiftEffectParams,
) : GiftEffectListener {

    private var seatCount = 0
    private var reachedSeats = 0

    override fun getWindowLocation(): IntArray = layout.getViewLocationInWindow()

    override fun getWindowCenterLocation(): IntArray = params.callback.getEndPosition()

    override fun getUidView(uid: Long): Pair<Int, View> = params.callback.getSeatTarget(uid)

    override fun getViews(ids: Set<Long>): Set<Pair<Int, View>> =
        params.callback.getSeatTargets(ids).also { seatCount = it.size }

    override fun onGiftShown(index: Int, giftInfo: ModuleGiftInfo) {
        params.callback.onGiftSent(index, params.giftInfo)
        if (++reachedSeats == seatCount) {
            params.callback.onGiftEffectEnd(seatCount, params.giftInfo)
        }
    }
}
