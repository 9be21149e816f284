/*
 * Error whose message formats rem into the room_wrong_pwd string when each instance is built.
 */
package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

class RoomJoinPwdError(rem: Int) : ErrorInfo(ResourceUtils.getString(R.string.room_wrong_pwd, rem))
