package com.lanlatix.alrivio.message.constant

import error.AppError

/**
 * The sender's level is below [level], the level the server asks for this message.
 */
class MessageLevelLowLimitedError(level: Int) : AppError(data = level)
