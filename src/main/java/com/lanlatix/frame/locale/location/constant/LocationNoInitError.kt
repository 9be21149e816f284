package com.lanlatix.frame.locale.location.constant

import error.AppError

/**
 * 还未初始化地址获取工具
 */
class LocationNoInitError : AppError()
