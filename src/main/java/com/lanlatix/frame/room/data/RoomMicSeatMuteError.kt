package com.lanlatix.frame.room.data

import base.AppError

/**
 * 麦位被闭麦
 */
class RoomMicSeatMuteError : AppError()
