/*
 * Answers every proxied call with Unit, making all proxied TextWatcher callbacks no-ops.
 */
package com.lanlatix.alrivio.message.ai

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) = Unit
}
