package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.room.data.RoomListType

/**
 * The follow tab's list: the rooms of the users the current user follows.
 */
class FollowRoomListViewModel : RoomListViewModel() {
    override val roomListType: RoomListType = RoomListType.FOLLOW
}
