/*
 * Fetches image bytes for the image pipeline with an OkHttp GET of the request's uri. It links
 * pipeline cancellation to the HTTP call and reports the outcome through the pipeline's callback:
 * a cancellation, a failure, or the body stream with its length.
 */
package fetcher

import com.facebook.imagepipeline.producers.BaseNetworkFetcher
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.image.EncodedImage
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Image pipeline network fetcher that downloads through the app's HTTP client; a cancelled
 * request cancels its call.
 */
class DownloaderFetcher(private val client: OkHttpClient) : BaseNetworkFetcher<FetchState>() {

    override fun createFetchState(consumer: Consumer<EncodedImage>, context: ProducerContext): FetchState {
        return FetchState(consumer, context)
    }

    override fun fetch(fetchState: FetchState, callback: NetworkFetcher.Callback) {
        val call = client.newCall(Request.Builder().url(fetchState.uri.toString()).get().build())
        // Registered before enqueue, so a cancellation requested while the call is in flight
        // cancels it.
        fetchState.context.addCallbacks(object : BaseProducerContextCallbacks() {
            override fun onCancellationRequested() {
                call.cancel()
            }
        })
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A cancelled call also ends in onFailure, so isCanceled separates a cancellation
                // from a real network error.
                if (call.isCanceled()) callback.onCancellation() else callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once this block returns, so the stream has to be read
                // inside callback.onResponse.
                response.use {
                    val body = it.body
                    if (!it.isSuccessful || body == null) {
                        callback.onFailure(IOException("Unexpected HTTP code ${it.code}"))
                        return
                    }
                    try {
                        // contentLength is -1 when the server sends no length.
                        callback.onResponse(body.byteStream(), body.contentLength().toInt())
                    } catch (e: Exception) {
                        callback.onFailure(e)
                    }
                }
            }
        })
    }
}
