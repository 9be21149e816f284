package com.lanlatix.frame.room.data

import error.AppError

/**
 * 房间状态变化
 */
class RoomStateChangeError : AppError()
