/*
 * Error whose message is the room_not_in_room string resource, looked up at each construction.
 */
package com.lanlatix.alrivio.room.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.export.R
import error.AppError as ErrorInfo

class RoomNotInRoomError : ErrorInfo(ResourceUtils.getString(R.string.room_not_in_room))
