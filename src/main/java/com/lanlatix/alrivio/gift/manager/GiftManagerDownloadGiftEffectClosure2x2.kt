/*
 * Resumes a suspended effect-download wait with Failure carrying the given error. The isActive
 * check means a cancelled or already resumed continuation is left alone instead of being resumed a
 * second time.
 */
package com.lanlatix.alrivio.gift.manager

import kotlinx.coroutines.CancellableContinuation
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import kotlin.coroutines.resume

internal class GiftManagerDownloadGiftEffectClosure2x2(
    private val continuation: CancellableContinuation<Resource2<String>>
) : (ErrorInfo) -> Unit {
    override fun invoke(it: ErrorInfo) {
        if (continuation.isActive) {
            continuation.resume(Resource2.Failure(it))
        }
    }
}
