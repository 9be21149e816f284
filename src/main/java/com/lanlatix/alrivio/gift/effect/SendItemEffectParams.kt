package com.lanlatix.alrivio.gift.effect

import android.view.View

/**
 * A backpack item sent in a room, flying from its sender's seat to its receivers' seats as a gift
 * does: [startPosition] is where it gathers, [endPosition] the effect view's own place.
 */
class SendItemEffectParams(
    iconUrl: String,
    offset: Int,
    fromUser: Long,
    toUserList: Set<Long>,
    findSeatView: (Long) -> View,
    findSeatViewList: (Set<Long>) -> Set<View>,
    startPosition: () -> IntArray,
    endPosition: () -> IntArray,
) : GiftEffectParams(iconUrl, offset, fromUser, toUserList, findSeatView, findSeatViewList, startPosition, endPosition)
