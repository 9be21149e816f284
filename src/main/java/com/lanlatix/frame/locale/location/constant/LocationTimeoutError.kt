package com.lanlatix.frame.locale.location.constant

import core.AppError

/**
 * 定位超时
 */
class LocationTimeoutError : AppError()
