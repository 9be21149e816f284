/*
 * Error carrying the room_enter_room_password string, looked up when each instance is built.
 */
package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

class RoomJoinNeedPwdError : ErrorInfo(ResourceUtils.getString(R.string.room_enter_room_password))
