/*
 * Writes each HTTP exchange to the debug log under tag_http_log. The log covers the request and
 * its body, timing, protocol, TLS details, cache or network origin, and the response and its body.
 * The request body is read before the call and the response body is buffered whole after it. Both
 * then go through logLongMessage, which splits long text into chunks. A failed call is logged with
 * its exception and rethrown.
 */
package app.network.interceptor

import android.os.SystemClock
import app.log2.Logger2
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.TlsVersion
import okio.Buffer

class HttpLoggingInterceptor : Interceptor {

    companion object {
        private val UTF8 = Charset.forName("UTF-8")

        const val MAX_LOG_LENGTH = 2000
    }

    /**
     * Splits on MAX_LOG_LENGTH characters. A 4,500-character message logs as 2,000, 2,000 and 500,
     * and a message of 2,000 or fewer, even an empty one, logs once.
     */
    fun logLongMessage(message: String) {
        var remain = message
        val max = MAX_LOG_LENGTH
        while (remain.length > max) {
            val sub = remain.substring(0, max)
            Logger2.d("tag_http_log", sub)
            remain = remain.substring(max)
        }
        Logger2.d("tag_http_log", remain)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBody = request.body
        val requestBodyString = if (requestBody != null) {
            val requestBuffer = Buffer()
            // writeTo copies the body into a separate buffer. The text is decoded with the content
            // type's charset, or with UTF-8 when no content type is given.
            requestBody.writeTo(requestBuffer)

            var requestCharset = UTF8
            val requestContentType = requestBody.contentType()
            if (requestContentType != null) {
                requestCharset = requestContentType.charset(UTF8)
            }
            requestBuffer.readString(requestCharset)
        } else {
            ""
        }

        val response: Response
        var responseBodyString = ""
        // Timing starts after the request body is read, and tookMs is taken after the response
        // body is buffered, so it includes downloading the whole body.
        val startTimeMs = SystemClock.elapsedRealtime()
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            Logger2.d("tag_http_log", "HttpLoggingInterceptor, \n\trequest:$request, \n\te:$e")
            throw e
        }

        val responseBody = response.body
        if (responseBody != null) {
            val source = responseBody.source()
            // Holds the entire response in memory; the buffer is cloned before reading so the
            // caller can still consume the body.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val responseBuffer = source.buffer

            var responseCharset = UTF8
            val responseContentType = responseBody.contentType()
            if (responseContentType != null) {
                try {
                    // An unsupported charset keeps UTF-8 for decoding instead of failing the call.
                    responseCharset = responseContentType.charset(UTF8)
                } catch (e: UnsupportedCharsetException) {
                    // ignore
                }
            }
            responseBodyString = responseBuffer.clone().readString(responseCharset)
        }

        val tookMs = SystemClock.elapsedRealtime() - startTimeMs

        val protocol = response.protocol
        val handshake: Handshake? = response.handshake
        val tlsVersion: TlsVersion? = handshake?.tlsVersion
        val cipherSuite: CipherSuite? = response.handshake?.cipherSuite
        val hasCacheResponse = response.cacheResponse != null
        val hasNetworkResponse = response.networkResponse != null

        logLongMessage(
                "success, \n"
                        + "    time:" + tookMs + ", \n"
                        + "    request:" + request + ", \n"
                        + "    requestBody:" + requestBodyString + ", \n"
                        + "    protocol:" + protocol + ", \n"
                        + "    tlsVersion:" + tlsVersion + ", cipherSuite:" + cipherSuite + ", \n"
                        + "    cacheResponse:" + hasCacheResponse + ", networkResponse:" + hasNetworkResponse + ", \n"
                        + "    response:" + response + ", \n"
                        + "    responseBody:" + responseBodyString
        )

        return response
    }
}
