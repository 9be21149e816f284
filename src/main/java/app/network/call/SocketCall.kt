/*
 * Sends a request over a RequestSender and turns the string reply into a Result2 for the caller.
 * enqueue builds the request from the stored arguments, hands it to the sender, then converts the
 * reply body and classifies it. SocketCallFactory binds one sender to every call it creates.
 */
package app.network.call

import app.net.convert.ResponseConverter
import app.network.request.Request
import app.network.request.SocketRequest
import app.settings.ResponseCallback
import app.settings.Result2
import app.socket.Response
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.RequestSender
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.frame.network.data.NetworkSocketRequestNullError

class SocketCall<ResponseT : Any>(
    private val socketSender: RequestSender,
    private val requestBuilder: Request.RequestBuilder,
    private val responseConverter: ResponseConverter<String, ResponseT>,
    private val args: Array<Any?>
) : Call<ResponseT> {

    class SocketCallFactory(private val socketSender: RequestSender) : Call.CallFactory {
        companion object {
            fun create(socketSender: RequestSender) = SocketCallFactory(socketSender)
        }

        override fun <ResponseT : Any> create(
            requestBuilder: Request.RequestBuilder,
            responseConverter: ResponseConverter<String, ResponseT>,
            args: Array<Any?>
        ): Call<ResponseT> = SocketCall(socketSender, requestBuilder, responseConverter, args)

        /**
         * A new SocketRequest.RequestBuilder is made on each read of this property.
         */
        override val requestBuilder: Request.RequestBuilder
            get() = SocketRequest.RequestBuilder()
    }

    override fun enqueue(callback: Callback<ResponseT>) {
        // The builder must produce a SocketRequest; a null message fails the call without sending
        // anything.
        val request = requestBuilder.build(args) as SocketRequest
        val socketMsg = request.buildRequest()
        if (socketMsg == null) {
            callback.onResult(Result2.Failure(NetworkSocketRequestNullError()))
            return
        }
        socketSender.sendWrapped(socketMsg, object : ResponseCallback<String> {
            override fun accept(body: String) {
                val result = responseConverter.convert(body)
                // A null conversion result yields NetworkResultNullError.
                if (result == null) {
                    callback.onResult(Result2.Failure(NetworkResultNullError()))
                } else {
                    // Results of type Response are judged by their code; any other converted type
                    // counts as success as it is.
                    if (result is Response<*>) {
                        if (result.code == 200) {
                            callback.onResult(Result2.Success(result))
                        } else {
                            // Example: code 401 with a null message maps to
                            // getErrorByServerCode(401, "", data), and that error becomes the
                            // failure.
                            val error = NetworkService.innerService.getErrorByServerCode(result.code, result.message ?: "", result.data)
                            callback.onResult(Result2.Failure(error))
                        }
                    } else {
                        callback.onResult(Result2.Success(result))
                    }
                }
            }
        })
    }

    override fun cancel() {
    }
}
