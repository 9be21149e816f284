package model

import com.lanlatix.alrivio.setting.data.RoomSettingType

/**
 * One row of the room settings: the switch and whether it is on.
 */
data class RoomSettingItem(val type: RoomSettingType, val enabled: Boolean)
