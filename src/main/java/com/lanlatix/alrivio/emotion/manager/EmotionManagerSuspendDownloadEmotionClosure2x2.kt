/*
 * Failure callback that resumes the suspended download caller with the error wrapped in
 * Resource.Failure.
 */
package com.lanlatix.alrivio.emotion.manager

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource

internal class EmotionManagerSuspendDownloadEmotionClosure2x2(
    private val continuation: CancellableContinuation<Resource<String>>,
) : (ErrorInfo) -> Unit {
    override fun invoke(it: ErrorInfo) {
        // Skipped once the continuation is cancelled or already resumed, since resuming it twice
        // would throw.
        if (continuation.isActive) {
            continuation.resume(Resource.Failure(it))
        }
    }
}
