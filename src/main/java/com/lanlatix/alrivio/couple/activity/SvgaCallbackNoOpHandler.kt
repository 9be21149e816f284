/*
 * Ignores every call made through a dynamic proxy, whatever the method or arguments.
 */
package com.lanlatix.alrivio.couple.activity

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object SvgaCallbackNoOpHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?) = Unit
}
