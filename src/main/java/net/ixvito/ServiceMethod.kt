/*
 * Turns a reflected service method into an Invoker. create rejects return types with type
 * variables or wildcards and void returns, has the call factory's request builder parse the
 * method, requires the method to suspend and to yield a parameterized Result2, then builds a
 * converter for that Result2's type argument. On invoke, the factory makes a Call from the
 * builder, converter and arguments, and the subclass's adapt turns it into the result.
 */
package net.ixvito

import adapter.DefaultAdapter
import app.network.call.Call
import com.lanlatix.frame.network.socket.util.MethodExceptions
import com.lanlatix.frame.util.TypeUtils
import app.net.convert.ResponseConverter
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import app.network.request.Request
import app.settings.Result2

internal abstract class ServiceMethod<ResponseT : Any, ReturnT: Any>(
    val method: Method,
    val callFactory: Call.CallFactory,
    val requestBuilder: Request.RequestBuilder,
    val converter: ResponseConverter<String, ResponseT>
) : Invoker<ReturnT> {

    companion object {
        fun <ResponseT : Any, ReturnT : Any> create(
            callFactory: Call.CallFactory,
            converterFactory: ResponseConverter.ConverterFactory,
            method: Method
        ): ServiceMethod<ResponseT, ReturnT> {
            val returnType = method.genericReturnType
            if (TypeUtils.hasUnresolvableType(returnType)) {
                throw MethodExceptions.create(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType
                )
            }
            if (returnType === Void.TYPE) {
                throw MethodExceptions.create(method, "Service methods cannot return void.")
            }

            // This same builder instance goes into the returned ServiceMethod, so every invoke
            // reuses what parseMethod sets up here.
            val requestBuilder = callFactory.requestBuilder
            // requestBuilder parse method
            requestBuilder.parseMethod(method)

            if (!requestBuilder.isSuspending()) {
                throw MethodExceptions.create(method, "Service methods must suspend.")
            }

            // the last parameter is the continuation, whose type argument is the result type
            val genericParameterTypes: Array<Type> = method.genericParameterTypes
            val type =
                genericParameterTypes[genericParameterTypes.size - 1] as ParameterizedType
            // Continuation takes its type as "in T", so the result type is read as the lower
            // bound; for suspend fun f(): Result2<User> this gives Result2<User>.
            val callT = TypeUtils.getParameterLowerBound(0, type)
            val envelopeT: Type
            if (TypeUtils.getRawType(callT) != Result2::class.java || (callT !is ParameterizedType)) {
                throw MethodExceptions.create(method, "Service methods must return Rlt.")
            } else {
                // For Result2<User> this yields User, and the converter is built for User rather
                // than for Result2.
                envelopeT = TypeUtils.getParameterUpperBound(0, callT)
            }

            val converter =
                converterFactory.createResponseConverter<ResponseT>(envelopeT)
            // create always returns a DefaultServiceMethod with a DefaultAdapter; ResponseT and
            // ReturnT come from the caller and are not checked against the method's types.
            return DefaultServiceMethod(
                method,
                callFactory,
                requestBuilder,
                converter,
                DefaultAdapter()
            )
        }
    }

    override fun invoke(args: Array<Any?>): ReturnT {
        // A new Call is built on each invoke, and the same args array also goes to adapt.
        val call: Call<ResponseT> = callFactory.create(requestBuilder, converter, args)
        return adapt(call, args)
    }

    abstract fun adapt(call: Call<ResponseT>, args: Array<Any?>): ReturnT

    override fun toString(): String {
        return "method:$method"
    }
}
