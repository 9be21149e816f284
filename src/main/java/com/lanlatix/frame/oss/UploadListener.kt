/*
 * Turns TransferListener callbacks into the result of a suspended coroutine. Progress goes to an
 * optional outer listener. Success resumes with the URL, and failure resumes with an
 * OSSUploadError built from the error code. Each resume is skipped once the continuation is no
 * longer active.
 */
package com.lanlatix.frame.oss

import com.lanlatix.frame.oss.data.OSSUploadError
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Outcome
import transfer.TransferListener

class UploadListener(
        private val listener: TransferListener?,
        private val completed: AtomicReference<Boolean?>,
        private val continuation: CancellableContinuation<Outcome<String>>
    ) : TransferListener {
        override fun onProgress(progress: Int) {
            listener?.onProgress(progress)
        }

        override fun onSuccess(url: String, uploadSize: Long) {
            // Set before the active check, so success is recorded even when nobody is waiting;
            // failure never touches this flag.
            completed.set(true)
            if (continuation.isActive) {
                continuation.resume(Outcome.Success(url))
            }
        }

        override fun onFailure(errCode: String) {
            if (continuation.isActive) {
                continuation.resume(Outcome.Failure(OSSUploadError(errCode)))
            }
        }
    }
