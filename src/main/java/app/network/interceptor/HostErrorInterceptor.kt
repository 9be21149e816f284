/*
 * Points each request at the host that HostSelector currently returns and reports the outcome back
 * to it. Success clears that host's error record. Any thrown failure marks the host with an error
 * kind and is rethrown unchanged, so callers still see the original exception.
 */
package app.network.interceptor

import app.network.host.HostSelector
import com.lanlatix.frame.network.data.HostError
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 将请求替换为当前服务器地址，并统计该地址的请求错误
 */
class HostErrorInterceptor(
        private val hostManager: HostSelector
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val oldHost = originRequest.url.host
        val host = hostManager.getHost()
        val request: Request
        // When the URL already uses the chosen host, the original request passes through
        // untouched.
        if (oldHost != host) {
            val oldUrl = originRequest.url
            // Only the host part of the URL is swapped; path and query stay as they are.
            val newUrl = oldUrl.newBuilder().host(host).build()
            request = originRequest.newBuilder().url(newUrl).build()
        } else {
            // 可以免一次对象创建
            request = originRequest
        }
        try {
            val response = chain.proceed(request)
            // Any response counts as success here, whatever its HTTP status; only exceptions mark
            // an error.
            hostManager.clearHostError(host)
            return response
        } catch (e: UnknownHostException) {
            hostManager.markHostError(host, HostError.UNKNOWN_HOST)
            throw e
        } catch (e: SocketTimeoutException) {
            hostManager.markHostError(host, HostError.SOCKET_TIMEOUT)
            throw e
        } catch (e: ConnectException) {
            hostManager.markHostError(host, HostError.CONNECT_EXCEPTION)
            throw e
        } catch (e: Throwable) {
            hostManager.markHostError(host, HostError.OTHER_EXCEPTION)
            throw e
        }
    }

}
