package com.lanlatix.alrivio.profile.userprofile

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Answers every proxied call with Unit and does nothing else.
object UnitProxyHandler : InvocationHandler {

    @Suppress("UNUSED_PARAMETER")
    fun handleProxyCall(
        proxy: Any?,
        method: Method?,
        args: Array<out Any?>?
    ) {
    }

    /**
     * Returns Unit for every method, whatever its declared return type; the arguments are ignored.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        handleProxyCall(proxy, method, args)
        return Unit
    }
}
