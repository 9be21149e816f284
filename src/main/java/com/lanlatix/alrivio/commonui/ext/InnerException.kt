/*
 * An AppError whose message defaults to "inner value error".
 */
package com.lanlatix.alrivio.commonui.ext

import error.AppError

class InnerException(message: String = "inner value error") : AppError(message)
