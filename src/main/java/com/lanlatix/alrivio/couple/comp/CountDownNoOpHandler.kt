/*
 * Invocation handler that answers every proxied call by running the empty handle method and
 * returning Unit, so a proxy built on it does nothing; NO_OP_HANDLER is one shared instance.
 */
package com.lanlatix.alrivio.couple.comp

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class CountDownNoOpHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        handle(proxy, method, args)
        return Unit
    }
    fun handle(proxy: Any?, method: Method?, args: Array<out Any>?){

    }
    companion object {
        val NO_OP_HANDLER = CountDownNoOpHandler()
    }
}
