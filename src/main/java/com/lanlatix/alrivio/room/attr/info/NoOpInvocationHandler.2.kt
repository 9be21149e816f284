package com.lanlatix.alrivio.room.attr.info

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Every proxied call is swallowed and returns nothing, so only Unit-returning methods are safe.
 */
object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
        // 空实现
    }
}
