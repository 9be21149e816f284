/*
 * Resumes a suspended effect-download wait with Success carrying the given string. The isActive
 * check skips the resume if the wait was cancelled or already resumed, because resuming twice
 * would throw.
 */
package com.lanlatix.alrivio.gift.manager

import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Resource2
import kotlin.coroutines.resume

internal class GiftManagerDownloadGiftEffectClosure2x1(
    private val continuation: CancellableContinuation<Resource2<String>>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (continuation.isActive) {
            continuation.resume(Resource2.Success(it))
        }
    }
}
