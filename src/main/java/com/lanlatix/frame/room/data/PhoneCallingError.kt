package com.lanlatix.frame.room.data

import error.AppError

/**
 * 玩家正在打电话
 */
class PhoneCallingError : AppError()
