/*
 * Bridges TransferCallback to a suspended upload: progress goes to the optional listener, and the
 * first success or failure resumes the continuation with a Result2.
 */
package com.lanlatix.frame.oss.alibaba

import app.settings.Result2 as Rlt
import com.lanlatix.frame.oss.data.OSSUploadError
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import callback.TransferCallback

class UploadListener(
    private val listener: TransferCallback?,
    private val finished: AtomicReference<Boolean?>,
    private val continuation: CancellableContinuation<Rlt<String>>
) : TransferCallback {
    override fun onProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    override fun onFailure(errCode: String) {
        // The isActive check prevents resuming twice, which throws, and skips a cancelled waiter.
        if (continuation.isActive) {
            continuation.resume(Rlt.Failure(OSSUploadError(errCode)))
        }
    }

    override fun onSuccess(url: String, uploadTimeMills: Long) {
        // Success is recorded before the check, so it is noted even after cancellation.
        finished.set(true)
        if (continuation.isActive) continuation.resume(Rlt.Success(url))
    }
}
