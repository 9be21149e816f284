/*
 * Builds a service method from the reflected method, call factory, request builder and converter,
 * then turns each call into the method's return value. It does this by passing the call and the
 * invocation arguments to the given DefaultAdapter.
 */
package net.ixvito

import adapter.DefaultAdapter
import app.net.convert.ResponseConverter
import app.network.call.Call
import app.network.request.Request
import java.lang.reflect.Method

/**
 * Service method whose calls are adapted to the suspending method's continuation.
 */
internal class DefaultServiceMethod<ResponseT : Any, ReturnT : Any>(
    method: Method,
    callFactory: Call.CallFactory,
    requestBuilder: Request.RequestBuilder,
    converter: ResponseConverter<String, ResponseT>,
    private val adapter: DefaultAdapter
) : ServiceMethod<ResponseT, ReturnT>(method, callFactory, requestBuilder, converter) {

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<ResponseT>, args: Array<Any?>): ReturnT {
        // The cast is unchecked because of erasure, so an adapter result of the wrong type fails
        // only later, where the caller uses it as ReturnT.
        return adapter.adapt(call, args) as ReturnT
    }
}
