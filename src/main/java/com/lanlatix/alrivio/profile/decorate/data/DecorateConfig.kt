package com.lanlatix.alrivio.profile.decorate.data

import com.lanlatix.alrivio.module.profile.decorate.data.SpeedUpInfo as RoomGiftSpeedupConfig

/**
 * The user's room gift level-up speedup ([speedupInfo], null when its config did not parse) and
 * the time [serverTimeTs] it was read at.
 */
class DecorateConfig(val speedupInfo: RoomGiftSpeedupConfig?, val serverTimeTs: Long) :
    DecorItem(DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP)
