/*
 * Failure callback for suspendDownloadSkin. It resumes with a Failure wrapping the error only
 * while the continuation is active, ignoring calls after cancellation or an earlier resume.
 */
package com.lanlatix.alrivio.skin.manager

import kotlinx.coroutines.CancellableContinuation
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import kotlin.coroutines.resume

internal class SkinManagerSuspendDownloadSkinClosure2x2(private val continuation: CancellableContinuation<Resource<String>>) :
    (ErrorInfo) -> Unit {

    override fun invoke(it: ErrorInfo) {
        if (continuation.isActive) {
            continuation.resume(Resource.Failure(it))
        }
    }

}
