package com.lanlatix.frame.room.data

import error.AppError

/**
 * 麦位被闭麦
 */
class RoomMicSeatMuteError : AppError()
