package com.lanlatix.frame.locale.location.constant

import error.AppError

/**
 *
 * 获取定位失败
 */
class LocationFailedError(override val exception: Throwable?) : AppError()
