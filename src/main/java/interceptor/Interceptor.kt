package interceptor

import route.RouteBuilder

/**
 * Runs before a routed page opens; it must end by calling [Chain.proceed] or [Chain.abort].
 */
interface Interceptor {

    fun intercept(chain: Chain)

    interface Chain {
        fun request(): RouteBuilder

        fun proceed(request: RouteBuilder)

        fun abort()
    }
}
