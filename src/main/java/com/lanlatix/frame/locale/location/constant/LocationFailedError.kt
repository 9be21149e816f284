package com.lanlatix.frame.locale.location.constant

import core.AppError

/**
 *
 * 获取定位失败
 */
class LocationFailedError(override val exception: Throwable?) : AppError()
