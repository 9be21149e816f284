package com.lanlatix.frame.locale.location.constant

import error.AppError

/**
 * 定位任务被cancel
 */
class LocationCancelError : AppError()
