/*
 * Declares an asynchronous request handle that reports through a Callback. It also declares a
 * factory that builds such calls from a request builder, a string response converter and call
 * arguments.
 */
package app.network.call

import app.net.convert.ResponseConverter
import app.network.request.Request

interface Call<T> {
    fun enqueue(callback: Callback<T>)
    fun cancel()

    interface CallFactory {
        fun <ResponseT : Any> create(
            requestBuilder: Request.RequestBuilder,
            responseConverter: ResponseConverter<String, ResponseT>,
            args: Array<Any?>
        ): Call<ResponseT>

        val requestBuilder: Request.RequestBuilder
    }
}
