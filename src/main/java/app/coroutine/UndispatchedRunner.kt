/*
 * Runs suspend blocks at once on the calling thread, without dispatching the first step. The
 * continuation helpers wrap the completion and install the context's thread state around the
 * synchronous part. They resume the wrapper only when the block finishes without suspending. The
 * ScopeCoroutine variants complete the scope with the block's result and return it, return the
 * suspension marker, or throw the failure.
 */
package app.coroutine

import app.continuation.wrapCompletion
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@PublishedApi
internal fun <T> runUndispatched(block: suspend () -> T?, completion: Continuation<T?>) = completion.runSafelyUndispatched {
    block.startCoroutineUninterceptedOrReturn(it)
}

@PublishedApi
internal fun <R, T> runUndispatchedWithReceiver(block: suspend R.() -> T?, receiver: R, completion: Continuation<T?>) = completion.runSafelyUndispatched {
    block.startCoroutineUninterceptedOrReturn(receiver, it)
}

private inline fun <T> Continuation<T>.runSafelyUndispatched(block: (Continuation<T>) -> Any?) {
    val wrapped = wrapCompletion(this)
    val result = try {
        val context = context
        // The previous thread context values are restored in finally, so they are back in place
        // even when the block throws synchronously.
        val oldValue = updateThreadContext(context, null)
        try {
            block(wrapped)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        wrapped.resumeWithException(e)
        return
    }

    // A block that suspended resumes wrapped by itself later, because wrapped is its completion,
    // so resuming here would complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrapped.resumeWith(Result.success(result as T))
    }
}

@PublishedApi
internal fun <T, R> ScopeCoroutine<T>.runUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (throwable: Throwable) {
        // A synchronous throw becomes an exceptional state, so it completes the scope like any
        // other result.
        CompletedExceptionally(throwable)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else {
        val state = makeCompletingOnce(result)
        // While children are still running the scope stays open, so the caller gets
        // COROUTINE_SUSPENDED and the scope completes when they finish.
        if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
            if (state is CompletedExceptionally) throw state.cause
            unboxState(state)
        }
    }
}

@PublishedApi
internal fun <T, R> ScopeCoroutine<T>.runUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (throwable: Throwable) {
        CompletedExceptionally(throwable)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else {
        val state = makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                if (cause is TimeoutCancellationException && cause.coroutine === this) {
                    // When the block itself failed, its own exception is thrown instead of the
                    // timeout.
                    if (result is CompletedExceptionally) throw result.cause
                    // A timeout of this very coroutine hands back the block's own result
                    result
                } else throw cause
            } else unboxState(state)
        }
    }
}
