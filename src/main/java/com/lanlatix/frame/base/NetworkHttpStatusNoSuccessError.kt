/*
 * An AppError subclass carrying a Throwable in its overridden exception property.
 */
package com.lanlatix.frame.base

import error.AppError

class NetworkHttpStatusNoSuccessError(override val exception: Throwable) : AppError()
