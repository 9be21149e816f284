/*
 * Decor data pairing a room gift level-up speed-up with a server timestamp; isSameAs needs both
 * sides' speed-up info present, equal by isSameSpeedUpInfo, and equal timestamps.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class RoomGiftLevelUpSpeedUpDecor(
    val speedupInfo: SpeedUpInfo? = null,
    val serverTimeTs: Long = 0L
) : DecorData(DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP) {
    override fun isSameAs(newItem: DecorData): Boolean {
        if (newItem !is RoomGiftLevelUpSpeedUpDecor) return false
        val old = speedupInfo ?: return false
        val new = newItem.speedupInfo ?: return false
        return old.isSameSpeedUpInfo(new) && serverTimeTs == newItem.serverTimeTs
    }
}
