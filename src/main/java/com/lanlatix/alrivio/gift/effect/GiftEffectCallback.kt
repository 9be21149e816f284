package com.lanlatix.alrivio.gift.effect

import android.view.View
import com.lanlatix.alrivio.gift.data.GiftInfo

/**
 * Where a room's gift effect flies and who hears of it: the seats of the sender and the receivers
 * (each as its seat index and view) and the effect view's points, in window coordinates.
 */
interface GiftEffectCallback {

    /**
     * The gift reached the seat at [position].
     */
    fun onGiftSent(position: Int, giftInfo: GiftInfo) {}

    /**
     * The gift has reached all [count] seats it flew to.
     */
    fun onGiftEffectEnd(count: Int, giftInfo: GiftInfo)

    fun getSeatTarget(userId: Long): Pair<Int, View>

    fun getSeatTargets(toUidSet: Set<Long>): Set<Pair<Int, View>>

    /**
     * The point where the gift gathers before it flies on to the receivers.
     */
    fun getEndPosition(): IntArray

    /**
     * The effect view's centre.
     */
    fun getStartPosition(): IntArray
}
