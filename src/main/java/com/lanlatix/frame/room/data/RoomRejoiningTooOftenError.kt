package com.lanlatix.frame.room.data

import error.AppError

/**
 * 重连的离开不能太频繁
 */
class RoomRejoiningTooOftenError : AppError()
