package com.lanlatix.alrivio.call.constant

import common.ErrorInfo

/**
 * 今天可匹配次数不足
 */
class CallMatchNoChanceToMatch: ErrorInfo()
