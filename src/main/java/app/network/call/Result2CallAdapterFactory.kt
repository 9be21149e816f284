/*
 * Makes calls of service methods that return Result2 end with a value instead of an error. get
 * selects those methods, and Result2Call forwards everything to the real call while rewriting each
 * outcome. A Retrofit client gets this only after adding the factory that create builds.
 */
package app.network.call

import app.settings.Result2
import error.AppError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * For service methods that return Result2: a call that fails in transport, or gets an HTTP error
 * status, completes with a Result2.Failure instead of throwing.
 */
class Result2CallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Retrofit asks for Call<T> even for a suspend method; returning null for any other type
        // lets the next registered factory handle it.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != Result2::class.java) return null
        return object : CallAdapter<Result2<Any?>, Call<Result2<Any?>>> {
            /**
             * The converter is asked for Result2 itself, so it must decode the body straight into
             * that type.
             */
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Result2<Any?>>): Call<Result2<Any?>> = Result2Call(call)
        }
    }

    private class Result2Call(private val delegate: Call<Result2<Any?>>) : Call<Result2<Any?>> {

        override fun enqueue(callback: Callback<Result2<Any?>>) {
            delegate.enqueue(object : Callback<Result2<Any?>> {
                override fun onResponse(call: Call<Result2<Any?>>, response: Response<Result2<Any?>>) {
                    callback.onResponse(this@Result2Call, toResult(response))
                }

                override fun onFailure(call: Call<Result2<Any?>>, t: Throwable) {
                    // A transport error reaches onResponse as a successful Response carrying a
                    // Failure, so an awaiting coroutine gets a value instead of an exception; a
                    // null message becomes an empty string.
                    callback.onResponse(this@Result2Call, Response.success(Result2.Failure(AppError(t.message ?: "", exception = t))))
                }
            })
        }

        override fun execute(): Response<Result2<Any?>> = try {
            toResult(delegate.execute())
        } catch (e: java.io.IOException) {
            // Only IOException becomes a Failure here; other exceptions from the delegate still
            // propagate.
            Response.success(Result2.Failure(AppError(e.message ?: "", exception = e)))
        }

        private fun toResult(response: Response<Result2<Any?>>): Response<Result2<Any?>> {
            val body = response.body()
            // A 2xx with a body passes through. A 2xx without a body, or an error status such as
            // 404, becomes Failure(AppError(message, 404)), and the error body is dropped.
            return if (response.isSuccessful && body != null) {
                response
            } else {
                Response.success(Result2.Failure(AppError(response.message(), response.code())))
            }
        }

        override fun clone(): Call<Result2<Any?>> = Result2Call(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        fun create(): Result2CallAdapterFactory = Result2CallAdapterFactory()
    }
}
