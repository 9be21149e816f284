package com.lanlatix.alrivio.module.newludo.data

import result.AppError

/**
 * Carries no message of its own.
 */
class GameTypeUnSupportError : AppError()
