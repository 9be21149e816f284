/*
 * Starts coroutines through their dispatcher and sends any exception thrown while starting to the
 * completion continuation. The exception is then rethrown to the caller. The opt-in is needed
 * because resumeCancellableWith comes from the internal kotlinx.coroutines package.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

@PublishedApi
internal fun resumeWithException(continuation: Continuation<*>, exception: Throwable): Unit {
    continuation.resumeWith(Result.failure(exception))
    throw exception
}

@PublishedApi
internal fun startCoroutineCatching(receiver: Continuation<Unit>, completion: Continuation<*>) {
    try {
        // intercepted wraps the continuation with the dispatcher from its context, so the first
        // step goes through that dispatcher in the cancellable resume mode.
        val next = receiver.intercepted()
        next.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

@PublishedApi
internal fun <T> startCoroutineCancellable(block: suspend () -> T, completion: Continuation<T>) =
    try {
        // createCoroutineUnintercepted only builds the coroutine, with completion as its final
        // continuation. Nothing runs until the resume on the next line.
        val next = block.createCoroutineUnintercepted(completion).intercepted()
        next.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

@PublishedApi
internal fun <R, T> startCoroutineCancellableWithReceiver(block: suspend R.() -> T, receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) =
    try {
        val next = block.createCoroutineUnintercepted(receiver, completion).intercepted()
        next.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
