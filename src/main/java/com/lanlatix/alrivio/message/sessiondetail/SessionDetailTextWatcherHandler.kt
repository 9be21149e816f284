/*
 * Handles every call on a dynamic proxy by doing nothing and returning Unit; for void interface
 * methods such as TextWatcher's, that return value is discarded.
 */
package com.lanlatix.alrivio.message.sessiondetail

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * 对代理上的所有方法调用不做任何处理
 */
object SessionDetailTextWatcherHandler : InvocationHandler {
    fun onProxyCall(proxy: Any?, method: Method?, args: Array<out Any>?) = Unit

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) = onProxyCall(proxy, method, args)
}
