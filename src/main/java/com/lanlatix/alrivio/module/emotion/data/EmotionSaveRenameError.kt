/*
 * Wraps a Throwable as an AppError, handing it to the base class constructor.
 */
package com.lanlatix.alrivio.module.emotion.data

import error.AppError

class EmotionSaveRenameError(override val exception: Throwable) : AppError(exception = exception)
