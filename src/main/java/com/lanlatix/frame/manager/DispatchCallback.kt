/*
 * Wraps a CallbackEvent lambda in a named class that passes each event straight to it.
 */
package com.lanlatix.frame.manager

internal class DispatchCallback(val callback: (CallbackEvent) -> Unit) : (CallbackEvent) -> Unit {
    override fun invoke(it: CallbackEvent) {
        callback(it)
    }
}
