package com.lanlatix.alrivio.room.attr.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import room.model.RoomInfo
import app.settings.Result2 as Rlt

/**
 * The room attributes' view model as other parts of the app see it: the room's configs and lucky
 * numbers, the user's own room, and the on-mic mode.
 */
interface RoomAttrViewModel2 {

    /**
     * The room's lucky numbers config; empty when the room has none.
     */
    val luckyNumbers: List<String>

    /**
     * Whether the room config [key] (a GlobalConfigType value) is on.
     */
    fun isConfigEnabledByValue(key: Int): Boolean

    fun getMyRoomInfo(forceNet: Boolean): LiveData<Rlt<RoomInfo>>

    fun onRoomOnMicModeChanged(mode: RoomOnMicMode)
}
