/*
 * Error whose message is the room_kick_out_tip string, looked up when each instance is built.
 */
package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

class RoomJoinBanError : ErrorInfo(ResourceUtils.getString(R.string.room_kick_out_tip))
