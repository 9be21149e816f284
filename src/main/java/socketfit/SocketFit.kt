/*
 * Builds runtime proxies for socket service interfaces. create returns a java.lang.reflect.Proxy
 * whose handler sends each interface call to a ServiceMethod made for that Method. Each
 * ServiceMethod is built with the call and converter factories given to Builder. It is cached in
 * serviceMethods, which the proxies share across threads.
 */
package socketfit

import app.net.convert.ResponseConverter
import app.network.call.Call
import net.ixvito.ServiceMethod
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes socket service interfaces: each suspending method annotated with a uri becomes a request
 * over the socket, its reply converted into the method's Result2.
 */
class SocketFit private constructor(
    private val callFactory: Call.CallFactory,
    private val converterFactory: ResponseConverter.ConverterFactory
) {
    private val serviceMethods = ConcurrentHashMap<Method, ServiceMethod<*, *>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                // Methods declared on Object, such as toString or hashCode, run on this SocketFit
                // instead of becoming socket requests.
                method.invoke(this, *(args ?: emptyArray()))
            } else {
                loadServiceMethod(method).invoke(args?.let { arrayOf(*it) } ?: emptyArray())
            }
        } as T
    }

    private fun loadServiceMethod(method: Method): ServiceMethod<*, *> {
        // Two threads may both build a ServiceMethod for the same method, but getOrPut on the
        // concurrent map keeps the one stored first.
        return serviceMethods.getOrPut(method) {
            ServiceMethod.create<Any, Any>(callFactory, converterFactory, method)
        }
    }

    class Builder {
        private var callFactory: Call.CallFactory? = null
        private var converterFactory: ResponseConverter.ConverterFactory? = null

        fun callFactory(factory: Call.CallFactory): Builder {
            callFactory = factory
            return this
        }

        fun converterFactory(factory: ResponseConverter.ConverterFactory): Builder {
            converterFactory = factory
            return this
        }

        /**
         * Both factories must be set before build; a missing one throws IllegalStateException with
         * the message naming it.
         */
        fun build(): SocketFit {
            return SocketFit(
                checkNotNull(callFactory) { "callFactory is required" },
                checkNotNull(converterFactory) { "converterFactory is required" }
            )
        }
    }
}
