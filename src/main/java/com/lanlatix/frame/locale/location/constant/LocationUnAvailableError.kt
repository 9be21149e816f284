package com.lanlatix.frame.locale.location.constant

import error.AppError

/**
 * 定位不可用
 */
class LocationUnAvailableError : AppError()
