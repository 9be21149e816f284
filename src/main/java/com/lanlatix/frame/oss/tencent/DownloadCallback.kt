/*
 * Adapts TransferCallback events into resuming a suspended download. It forwards progress to the
 * optional caller callback and resumes the continuation once, with either the expected size or an
 * OSSDownloadError carrying the error code.
 */
package com.lanlatix.frame.oss.tencent

import com.lanlatix.frame.oss.data.OSSDownloadError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2
import callback.TransferCallback

class DownloadCallback(private val callback: TransferCallback?, private val cont: CancellableContinuation<Result2<Long>>) : TransferCallback {
    override fun onProgress(progress: Int) {
        callback?.onProgress(progress)
    }

    override fun onFailure(errCode: String) {
        // Once the continuation has been cancelled or resumed it is no longer active, so a late or
        // repeated event is dropped instead of resuming it twice.
        if (cont.isActive) {
            cont.resume(Result2.Failure(OSSDownloadError(errCode)))
        }
    }

    override fun onSuccess(url: String, expectedSize: Long) {
        if (cont.isActive) {
            cont.resume(Result2.Success(expectedSize))
        }
    }
}
