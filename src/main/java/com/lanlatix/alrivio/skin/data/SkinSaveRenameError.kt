package com.lanlatix.alrivio.skin.data

import result.ErrorInfo

/**
 * Keeps the cause so getException() returns the throwable passed in, which may be null.
 */
class SkinSaveRenameError(private val exception: Throwable?) : ErrorInfo(exception = exception) {
    override fun getException(): Throwable? {
        return exception
    }
}
