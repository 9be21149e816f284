/*
 * Provides a Call that never sends anything: enqueue answers at once, on the caller's thread, with
 * a Result2.Failure holding NetworkSocketEmptyCallError.
 */
package app.network.call

import app.net.convert.ResponseConverter
import app.network.request.EmptyRequestFactory
import app.network.request.Request
import app.settings.Result2
import com.lanlatix.frame.network.data.NetworkSocketEmptyCallError

class EmptyCall<ResponseT : Any> : Call<ResponseT> {
    class EmptyCallFactory : Call.CallFactory {
        /**
         * Ignores the builder, converter and arguments.
         */
        override fun <ResponseT : Any> create(
            requestBuilder: Request.RequestBuilder,
            responseConverter: ResponseConverter<String, ResponseT>,
            args: Array<Any?>
        ): Call<ResponseT> = EmptyCall<ResponseT>()

        override val requestBuilder: Request.RequestBuilder
            get() = EmptyRequestFactory.EmptyRequestBuilder()
    }

    override fun enqueue(callback: Callback<ResponseT>) {
        callback.onResult(Result2.Failure(NetworkSocketEmptyCallError()))
    }

    /**
     * Nothing to cancel, since enqueue completes before returning.
     */
    override fun cancel() {
    }
}
