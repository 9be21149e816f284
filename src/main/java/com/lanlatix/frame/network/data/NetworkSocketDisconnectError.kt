/*
 * A public AppError that always carries code 1003 from a file-private constant.
 */
package com.lanlatix.frame.network.data

import error.AppError

class NetworkSocketDisconnectError : AppError(code = ERROR_CODE)

private const val ERROR_CODE = 1003
