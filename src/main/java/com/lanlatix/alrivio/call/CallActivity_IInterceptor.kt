/*
 * Gives the router a one-element interceptor array holding EnterCallUriInterceptor. The array is
 * built once per provider instance, and every call returns that same array.
 */
package com.lanlatix.alrivio.call

import interceptor.Interceptor as RouteInterceptor
import com.lanlatix.frame.router.InterceptorProvider
import com.lanlatix.alrivio.call.interceptor.EnterCallUriInterceptor

class CallActivity_IInterceptor : InterceptorProvider {
    private val interceptors: Array<RouteInterceptor> = arrayOf(EnterCallUriInterceptor())

    override fun getInterceptors(): Array<RouteInterceptor> {
        return interceptors
    }
}
