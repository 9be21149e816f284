/*
 * Wraps optional start, end and error lambdas as a WeAnimView.AnimListener, and any lambda left
 * null turns its event into a no-op.
 */
package com.lanlatix.alrivio.effect

class PlayCallbackB(
    private val onStart: (() -> Unit)?,
    private val onEnd: (() -> Unit)?,
    private val onError: ((String) -> Unit)?
) : WeAnimView.AnimListener {

    override fun onPlayStart() {
        onStart?.invoke()
    }

    override fun onPlayEnd() {
        onEnd?.invoke()
    }

    /**
     * onPathResolved carries the error string here, so it is handed to onError.
     */
    override fun onPathResolved(errorCode: String) {
        onError?.invoke(errorCode)
    }
}
