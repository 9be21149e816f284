/*
 * A public AppError fixed to code 1002, whose constant is private to this file.
 */
package com.lanlatix.frame.network.data

import error.AppError

class NetworkSocketMsgSendFailedError : AppError(code = ERROR_CODE)

private const val ERROR_CODE = 1002
