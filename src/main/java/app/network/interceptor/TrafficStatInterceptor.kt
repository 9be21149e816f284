/*
 * Reports the size, duration, host, path, protocol and TLS version of each response whose body
 * declares a positive length. The body itself is never read, so the response reaches the caller
 * untouched.
 */
package app.network.interceptor

import android.os.SystemClock
import app.settings.DebugConfig
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import java.io.IOException
import okhttp3.CipherSuite
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.TlsVersion

class TrafficStatInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = SystemClock.elapsedRealtime()
        // An exception from proceed propagates without any report.
        val response = chain.proceed(request)
        val responseBody = response.body
        if (responseBody != null) {
            val url = request.url
            // Duration stops once the headers are received, because the body has not been read
            // yet.
            val timeConsume = SystemClock.elapsedRealtime() - startTime
            // contentLength is -1 when the length is unknown, as with chunked responses, so those
            // responses and empty bodies are not reported.
            val bytesSize = responseBody.contentLength()
            val protocol = response.protocol
            val handshake = response.handshake
            val tlsVersion: TlsVersion? = handshake?.tlsVersion
            if (bytesSize > 0) {
                val event = NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC)
                event.uri.value = url.encodedPath
                event.host.value = url.host
                event.amount.value = bytesSize
                event.duration.value = timeConsume
                event.protocol.value = protocol
                event.newVersion.value = tlsVersion
                event.reportAsync()
            }

            if (DebugConfig.isDebugEnabled()) {
                val cipherSuite: CipherSuite? = response.handshake?.cipherSuite
                "url:$url, duration:$timeConsume, bytesSize:$bytesSize, " +
                        "protocol:$protocol, tlsVersion:$tlsVersion, cipherSuite:$cipherSuite"
            }
        }
        return response
    }


}
