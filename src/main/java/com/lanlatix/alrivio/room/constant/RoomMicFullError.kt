package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

/**
 * 麦位已满错误
 */
internal class RoomMicFullError : ErrorInfo(ResourceUtils.getString(R.string.room_mic_full))
