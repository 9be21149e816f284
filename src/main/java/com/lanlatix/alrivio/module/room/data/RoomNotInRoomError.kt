/*
 * Error whose message comes from a string resource read when constructed.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class RoomNotInRoomError : AppError(ResourceUtil.getString(R.string.room_not_in_room))
