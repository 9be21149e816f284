package com.lanlatix.frame.locale.location.constant

import core.AppError

/**
 * 定位任务被cancel
 */
class LocationCancelError : AppError()
