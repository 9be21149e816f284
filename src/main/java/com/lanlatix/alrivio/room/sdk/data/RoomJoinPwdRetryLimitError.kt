/*
 * Error carrying the room_pwd_no_change string, looked up when each instance is built.
 */
package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

class RoomJoinPwdRetryLimitError : ErrorInfo(ResourceUtils.getString(R.string.room_pwd_no_change))
