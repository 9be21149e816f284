/*
 * Error callback for a download that is suspended on a continuation: any AppError resumes it with
 * a null path instead of an exception.
 */
package com.lanlatix.alrivio.effect

import kotlinx.coroutines.CancellableContinuation
import error.AppError

/**
 * 下载特效的回调
 */
internal class EffectViewModelDownloadEffectClosure2x2(
    private val continuation: CancellableContinuation<String?>
) : (AppError) -> Unit {
    override fun invoke(it: AppError) {
        // The check keeps a continuation that has already been resumed or cancelled from being
        // resumed again.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }
}
