/*
 * An AppError subclass whose msg override defaults to an empty string.
 */
package com.lanlatix.frame.base

import error.AppError

class CommonParamError(override val msg: String = "") : AppError()
