package com.lanlatix.alrivio.room.chat.view

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// 空实现，所有调用都不做处理
object NoOpInvocationHandler : InvocationHandler {
    /**
     * Always returns Unit whatever the method's declared return type, so proxied methods are
     * expected to return nothing.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any {
        onInvoke(proxy, method, args)
        return Unit
    }

    fun onInvoke(proxy: Any?, method: Method, args: Array<out Any?>?) {}
}
