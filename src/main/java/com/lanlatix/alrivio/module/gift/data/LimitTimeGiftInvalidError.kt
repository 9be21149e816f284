package com.lanlatix.alrivio.module.gift.data

import apperror.AppError

/**
 * getMsg returns the message supplied by the caller instead of a resource string.
 */
class LimitTimeGiftInvalidError(private val msg: String) : AppError() {
    override fun getMsg(): String {
        return msg
    }
}
