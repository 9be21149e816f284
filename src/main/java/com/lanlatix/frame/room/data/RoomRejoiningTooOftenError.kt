package com.lanlatix.frame.room.data

import base.AppError

/**
 * 重连的离开不能太频繁
 */
class RoomRejoiningTooOftenError : AppError()
