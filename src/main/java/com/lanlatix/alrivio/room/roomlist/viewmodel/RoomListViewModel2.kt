package com.lanlatix.alrivio.room.roomlist.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2

/**
 * What other modules use of the room list's view model: the hottest room's id and a list reload.
 */
interface RoomListViewModel2 {

    fun getTop1HotRoomId(): LiveData<Result2<Long>>

    fun getRoomList(refresh: Boolean, countryCode: String)
}
