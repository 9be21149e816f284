package com.lanlatix.frame.room.data

import base.AppError

/**
 * 房间状态变化
 */
class RoomStateChangeError : AppError()
