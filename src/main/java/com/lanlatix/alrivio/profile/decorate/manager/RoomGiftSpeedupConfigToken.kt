/*
 * Supplies RoomGiftSpeedupConfig as a Gson TypeToken for reading the room gift speedup config
 * JSON.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.module.profile.decorate.data.SpeedUpInfo as RoomGiftSpeedupConfig
import com.google.gson.reflect.TypeToken

class RoomGiftSpeedupConfigToken : TypeToken<RoomGiftSpeedupConfig>() {
}
