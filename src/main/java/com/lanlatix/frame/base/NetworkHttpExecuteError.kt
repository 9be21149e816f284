/*
 * An AppError subclass that exposes the wrapped Throwable through exception.
 */
package com.lanlatix.frame.base

import error.AppError

class NetworkHttpExecuteError(override val exception: Throwable) : AppError()
