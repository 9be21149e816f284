package com.lanlatix.alrivio.module.game.data

import error.AppError

/**
 * 不可抢。
 */
class RedPacketGrabbedUnable : AppError()
