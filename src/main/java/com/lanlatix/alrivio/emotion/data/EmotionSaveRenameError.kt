/*
 * Error that keeps the throwable raised when renaming a saved emotion fails.
 */
package com.lanlatix.alrivio.emotion.data

import error.AppError as ErrorInfo

internal class EmotionSaveRenameError(override val exception: Throwable) :
    ErrorInfo(exception = exception)
