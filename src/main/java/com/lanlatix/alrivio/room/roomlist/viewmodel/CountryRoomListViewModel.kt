package com.lanlatix.alrivio.room.roomlist.viewmodel

/**
 * A country page's list: the popular rooms, narrowed to one country by the code each load passes.
 */
class CountryRoomListViewModel : RoomListViewModel()
