package com.lanlatix.frame.locale.location.constant

import error.AppError

/**
 * 定位超时
 */
class LocationTimeoutError : AppError()
