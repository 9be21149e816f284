/*
 * Success callback that resumes the suspended download caller with the returned string wrapped in
 * Resource.Success.
 */
package com.lanlatix.alrivio.emotion.manager

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Resource

internal class EmotionManagerSuspendDownloadEmotionClosure2x1(
    private val continuation: CancellableContinuation<Resource<String>>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Skips resuming once the continuation is cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(Resource.Success(it))
        }
    }
}
