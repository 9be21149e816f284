/*
 * Contract for reporting errors and for mapping a server code, with optional data and a retry
 * count defaulting to 3, to an AppError.
 */
package com.lanlatix.frame.network

import error.AppError

interface ErrorReporter {
    fun reportError(code: Int, message: String?, data: Any?)

    fun getErrorByServerCode(serverCode: Int, message: String = "", data: Any? = null, retry: Int = 3): AppError

    val config: NetworkConfig
}
