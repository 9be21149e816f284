package com.lanlatix.frame.room.data

import base.AppError

/**
 * 房间不存在
 */
class RoomNoExistError : AppError()
