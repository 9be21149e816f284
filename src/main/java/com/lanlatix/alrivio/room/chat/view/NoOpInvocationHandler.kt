package com.lanlatix.alrivio.room.chat.view

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// 空实现，所有调用都不做处理
object NoOpInvocationHandler : InvocationHandler {
    /**
     * Returns Unit for every method other than equals, hashCode and toString, so proxied methods
     * are expected to return nothing.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any {
        onInvoke(proxy, method, args)
        return when {
            method.name == "equals" && method.parameterTypes.size == 1 -> proxy === args?.get(0)
            method.name == "hashCode" && method.parameterTypes.isEmpty() -> System.identityHashCode(proxy)
            method.name == "toString" && method.parameterTypes.isEmpty() ->
                "Proxy@" + Integer.toHexString(System.identityHashCode(proxy))
            else -> Unit
        }
    }

    fun onInvoke(proxy: Any?, method: Method, args: Array<out Any?>?) {}
}
