/*
 * Supplies the party types for the lucky-number group: LUCKY_NUMBER, DICE and FINGER_GUESSING,
 * returned in that order on every call.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType

internal object PlayCenterManagerLuckyNumberTypesClosure2 : () -> List<RoomPlayCenterPartyType> {
    override fun invoke(): List<RoomPlayCenterPartyType> {
        return listOf(
            RoomPlayCenterPartyType.LUCKY_NUMBER,
            RoomPlayCenterPartyType.DICE,
            RoomPlayCenterPartyType.FINGER_GUESSING
        )
    }
}
