package com.lanlatix.frame.room.data

import base.AppError

/**
 * 房间正在加入
 */
class RoomJoiningError : AppError()
