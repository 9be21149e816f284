/*
 * Typed handler for a socket notification keyed by uri, plus a helper that recovers T at runtime.
 */
package com.lanlatix.frame.network

import com.lanlatix.frame.util.toClass
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface ProtocolNotify<T> {
    val uri: String
    fun shouldHandle(data: T): Boolean

    fun handle(data: T)

    companion object {
        fun <T> getDataClass(data: ProtocolNotify<T>): Class<T>? {
            // Only the first implemented interface is read; if it is not parameterized, or its
            // argument does not convert to a Class, the result is null.
            val type: Type = data.javaClass.genericInterfaces[0]
            val genericType = (type as? ParameterizedType)?.actualTypeArguments?.get(0)
            return genericType?.toClass() as? Class<T>
        }
    }
}
