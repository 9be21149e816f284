/*
 * Builds IllegalArgumentException errors whose message names the reflected method involved.
 */
package com.lanlatix.frame.network.socket.util

import java.lang.reflect.Method

object MethodExceptions {
    fun create(method: Method, message: String, vararg args: Any): RuntimeException {
        return createWithCause(method, null, message, *args)
    }

    fun createWithCause(
        method: Method,
        e: Throwable?,
        message: String,
        vararg args: Any
    ): RuntimeException {
        // Each placeholder in message needs a matching argument, or String.format throws here.
        val formatted = String.format(message, *args)
        // Appends the declaring class's simple name and the method name, for example "bad value\n
        // for method Api.get".
        val builder = formatted + "\n    for method " + method.declaringClass.simpleName + "." + method.name
        return IllegalArgumentException(builder, e)
    }
}
