package com.lanlatix.alrivio.profile.userprofile

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Ignores every call made through the proxy and returns Unit.
object UnitProxyHandler : InvocationHandler {
    /**
     * Every forwarded TextWatcher callback returns nothing, so doing nothing is a valid reply to
     * each.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?) {}
}
