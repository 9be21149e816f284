/*
 * Turns callback-based calls into suspend functions and gives a way to throw from a real
 * suspension point. awaitResponse enqueues the call, resumes with the single result its callback
 * delivers, and cancels the call if the coroutine is cancelled.
 */
package com.lanlatix.frame.network.socket.util

import app.settings.Result2 as CallResult
import app.network.call.Call
import app.network.call.Callback
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <T : Any> Call<T>.awaitResponse(): CallResult<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // Cancelling the awaiting coroutine also cancels the underlying call.
            cancel()
        }
        enqueue(
            object : Callback<T> {
                override fun onResult(response: CallResult<T>) {
                    // Skips resuming once the continuation is no longer active, for example after
                    // cancellation.
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
        )
    }
}

// Rethrows the exception after a dispatch, so it is delivered through the coroutine machinery.
internal suspend fun suspendAndThrow(exception: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> {
        Dispatchers.Default.dispatch(
            it.context,
            Runnable { it.intercepted().resumeWithException(exception) }
        )
        // The function suspends here, and the exception surfaces only when the task dispatched to
        // Dispatchers.Default resumes the continuation.
        COROUTINE_SUSPENDED
    }
}
