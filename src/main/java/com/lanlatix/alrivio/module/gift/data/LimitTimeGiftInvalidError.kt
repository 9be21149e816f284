package com.lanlatix.alrivio.module.gift.data

import error.AppError

/**
 * msg is the message supplied by the caller instead of a resource string.
 */
class LimitTimeGiftInvalidError(override val msg: String) : AppError()
