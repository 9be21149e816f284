/*
 * An internal AppError fixed to code 1001 through a constant private to this file.
 */
package com.lanlatix.frame.network.data

import error.AppError

internal class NetworkSocketMsgError : AppError(code = ERROR_CODE)

private const val ERROR_CODE = 1001
