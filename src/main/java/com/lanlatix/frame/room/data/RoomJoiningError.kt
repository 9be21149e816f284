package com.lanlatix.frame.room.data

import error.AppError

/**
 * 房间正在加入
 */
class RoomJoiningError : AppError()
