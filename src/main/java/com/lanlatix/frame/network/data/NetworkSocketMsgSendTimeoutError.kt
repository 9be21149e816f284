package com.lanlatix.frame.network.data

import error.AppError

/**
 * Web Socket send message time out error.
 */
internal class NetworkSocketMsgSendTimeoutError : AppError(code = ERROR_CODE)

/**
 * Codes 1000 to 1003 are shared across socket errors; keep them unique.
 */
private const val ERROR_CODE = 1000
