/*
 * InvocationHandler for reflection proxies that ignores every intercepted call, passing it to an
 * empty handle and returning Unit.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * 空操作的反射拦截处理器
 *
 */
object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
        handle(proxy, method, args)
        return Unit
    }

    fun handle(proxy: Any?, method: Method?, args: Array<out Any>?) {
        // 什么也不做
    }
}
