package com.lanlatix.frame.room.data

import error.AppError

/**
 * 房间不存在
 */
class RoomNoExistError : AppError()
