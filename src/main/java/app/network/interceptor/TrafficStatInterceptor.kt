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
        val response = chain.proceed(request)
        val responseBody = response.body
        if (responseBody != null) {
            val url = request.url
            // Measured when proceed returns, before the body is consumed by the caller.
            val timeConsume = SystemClock.elapsedRealtime() - startTime
            // contentLength is -1 when unknown, so the check below skips both chunked and empty
            // responses.
            val bytesSize = responseBody.contentLength()
            val protocol = response.protocol
            val handshake = response.handshake
            val tlsVersion: TlsVersion? = handshake?.tlsVersion
            if (bytesSize > 0) {
                val event = NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC)
                event.uri.set(url.encodedPath)
                event.host.set(url.host)
                event.amount.set(bytesSize)
                event.duration.set(timeConsume)
                event.protocol.set(protocol)
                event.newVersion.set(tlsVersion)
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
