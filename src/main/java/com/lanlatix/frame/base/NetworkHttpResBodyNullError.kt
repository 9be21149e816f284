/*
 * An AppError subclass holding the causing Throwable as its exception.
 */
package com.lanlatix.frame.base

import error.AppError

class NetworkHttpResBodyNullError(override val exception: Throwable) : AppError()
