package com.lanlatix.frame.room.data

import error.AppError

/**
 * 正在加入同一房间
 */
class RoomSameJoiningError : AppError()
