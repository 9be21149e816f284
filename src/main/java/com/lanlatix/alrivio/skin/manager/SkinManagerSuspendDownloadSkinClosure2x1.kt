/*
 * Success callback for suspendDownloadSkin. It resumes with the zip path only while the
 * continuation is active, so late or repeated calls are dropped.
 */
package com.lanlatix.alrivio.skin.manager

import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Resource
import kotlin.coroutines.resume

internal class SkinManagerSuspendDownloadSkinClosure2x1(private val continuation: CancellableContinuation<Resource<String>>) :
    (String) -> Unit {

    override fun invoke(it: String) {
        if (continuation.isActive) {
            continuation.resume(Resource.Success(it))
        }
    }
}
