/*
 * Wraps the optional dismiss callback as a function; invoking it runs the callback, or does
 * nothing if it is null.
 */
package com.lanlatix.alrivio.anchor.manager

internal class AnchorManagerHandleAnchorInviteMessageClosure1x1x4(private val dismiss: Runnable?) : () -> Unit {
    override fun invoke() {
        dismiss?.run()
    }
}
