package com.lanlatix.alrivio.call.constant

import error.AppError as ErrorInfo

/**
 * 今天可匹配次数不足
 */
class CallMatchNoChanceToMatch: ErrorInfo()
