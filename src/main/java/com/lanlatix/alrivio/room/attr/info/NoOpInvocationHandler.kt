package com.lanlatix.alrivio.room.attr.info

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Invocation handler whose proxied calls do nothing.
 */
object NoOpInvocationHandler : InvocationHandler {
    /**
     * Returns Unit for every method, so proxied calls have no effect.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
        // ignore
    }
}
