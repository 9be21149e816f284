package com.lanlatix.alrivio.skin.data

import error.AppError as ErrorInfo

/**
 * Keeps the cause so exception is the throwable passed in, which may be null.
 */
class SkinSaveRenameError(exception: Throwable?) : ErrorInfo(exception = exception)
