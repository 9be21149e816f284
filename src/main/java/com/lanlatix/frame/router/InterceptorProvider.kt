/*
 * Declares the contract that supplies the interceptors linked to a page.
 */
package com.lanlatix.frame.router

import interceptor.Interceptor

interface InterceptorProvider {

    /**
     * 获取该页面关联的拦截器列表。
     */
    fun getInterceptors(): Array<Interceptor>
}
