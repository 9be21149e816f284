/*
 * Reports timing and outcome statistics for requests whose core_req header equals 1; other
 * requests pass through without a report. A completed call reports the HTTP status, the server's
 * JSON code, duration, host, protocol and TLS version. A call that throws reports duration and the
 * error message, then rethrows. The response reaches the caller with its body unread.
 */
package app.network.interceptor

import android.os.SystemClock
import com.lanlatix.frame.network.stat.NetProtocolStatEvent
import com.lanlatix.frame.util.StringFormatUtil
import app.log2.Logger2
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion

class ProtocolStatInterceptor : Interceptor {

    @Throws(IOException::class)
    fun readResponseBody(response: ResponseBody): String {
        // Reads only the bytes already in the source's buffer, without pulling more from the
        // network. It works on a clone, so the caller's body is left intact.
        return response.source().buffer.clone().readUtf8()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uri = request.url
        // Every "/api/" is removed from the encoded path; for example, "/api/user/info" becomes
        // "user/info".
        val api = uri.encodedPath.replace("/api/", "")
        val host = uri.host
        val isCoreReq = request.headers["core_req"] == "1"

        val startTime = SystemClock.elapsedRealtime()
        try {
            val response = chain.proceed(request)
            if (isCoreReq) {
                val code = response.code
                // Stays 0 when the status is not successful, there is no body, parsing fails, or
                // the JSON has no code field.
                var serverCode = 0
                val protocol = response.protocol
                val handshake = response.handshake
                val tlsVersion: TlsVersion? = handshake?.tlsVersion
                val timeConsume = SystemClock.elapsedRealtime() - startTime
                if (response.isSuccessful) {
                    val responseBody = response.body
                    if (responseBody != null) {
                        try {
                            val responseString = readResponseBody(responseBody)
                            val jsonObject = StringFormatUtil.parseJsonObjectOrNull(responseString)
                            if (jsonObject != null) {
                                serverCode = jsonObject.optInt("code")
                            }
                        } catch (e: Exception) {
                            Logger2.d("tag_http_stat", "HttpProtocolStatInterceptor, get " +
                                    "server code error:$e, request:$request")
                        }
                    }
                }

                val event = NetProtocolStatEvent(NetProtocolStatEvent.Action.HTTP)
                event.uri.value = api
                event.code.value = code
                event.serverCode.value = serverCode
                event.duration.value = timeConsume
                event.host.value = host
                event.protocol.value = protocol
                event.newVersion.value = tlsVersion
                event.reportAsync()
            }

            return response
        } catch (e: Throwable) {
            if (isCoreReq) {
                val timeConsume = SystemClock.elapsedRealtime() - startTime
                val event = NetProtocolStatEvent(NetProtocolStatEvent.Action.HTTP)
                event.uri.value = api
                // Failures use the fixed code 1008 and carry no server code, protocol or TLS
                // version.
                event.code.value = 1008
                event.duration.value = timeConsume
                event.error.value = e.localizedMessage
                event.host.value = host
                event.reportAsync()
            }
            throw e
        }
    }
}
