package com.lanlatix.alrivio.gift.data

import error.AppError as ErrorInfo

/**
 * 不在发放时间范围内
 */
class LimitTimeGiftInvalidError(override val msg: String) : ErrorInfo()
