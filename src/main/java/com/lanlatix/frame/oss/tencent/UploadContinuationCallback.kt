package com.lanlatix.frame.oss.tencent

import com.lanlatix.frame.oss.data.OSSUploadError
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2
import callback.TransferCallback

/**
 * Forwards progress to [callback] and resumes [continuation] with the upload result.
 *
 * [succeeded] is set to true once the upload has succeeded.
 */
class UploadContinuationCallback(
    private val callback: TransferCallback?,
    private val succeeded: AtomicReference<Boolean?>,
    private val continuation: CancellableContinuation<Result2<String>>,
) : TransferCallback {
    override fun onProgress(progress: Int) {
        callback?.onProgress(progress)
    }

    override fun onFailure(errCode: String) {
        // The isActive check keeps a late or repeated callback from resuming an already finished
        // or cancelled continuation.
        if (continuation.isActive) continuation.resume(Result2.Failure(OSSUploadError(errCode)))
    }

    override fun onSuccess(url: String, code: Long) {
        // Set before resuming so the resumed caller already sees the success flag.
        succeeded.set(true)
        if (continuation.isActive) continuation.resume(Result2.Success(url))
    }
}
