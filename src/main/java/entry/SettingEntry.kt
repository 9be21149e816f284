package entry

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterSettingType

/**
 * A settings row of the room play center; entries are equal when their setting types are.
 */
data class SettingEntry(private val settingType: RoomPlayCenterSettingType) : DiffableItem {
    fun type(): RoomPlayCenterSettingType = settingType
}
