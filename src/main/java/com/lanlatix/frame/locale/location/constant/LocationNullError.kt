package com.lanlatix.frame.locale.location.constant

import error.AppError

/**
 * 定位结果为null
 */
class LocationNullError : AppError()
