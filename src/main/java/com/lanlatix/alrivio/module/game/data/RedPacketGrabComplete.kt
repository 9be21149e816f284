package com.lanlatix.alrivio.module.game.data

import error.AppError

/**
 * 已经抢完了
 */
class RedPacketGrabComplete : AppError()
