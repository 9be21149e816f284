/*
 * Rewrites each request's URL through ServerAddressProvider.resolveUrl before passing it on, so
 * callers can keep their own URLs.
 */
package app.network.interceptor

import android.util.Log
import com.lanlatix.frame.network.ServerAddressProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 统一服务器地址更新，具体的业务代码不需要单独更新地址。
 */
class HostReplaceInterceptor(private val host: ServerAddressProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val oldHost = originRequest.url.host
        val oldUrl = originRequest.url.toString()
        val newUrl = host.resolveUrl(oldUrl)
        val newRequest = originRequest.newBuilder().url(newUrl).build()
        val newHost = newRequest.url.host
        // The request is rebuilt every time, but the host change is logged only when resolveUrl
        // returned a different string.
        if (newUrl != oldUrl) {
            Log.i(TAG, "oldHost:$oldHost, newHost:$newHost")
        }
        return chain.proceed(newRequest)
    }

    companion object {
        private const val TAG = "tag_http_host_replace"
    }
}
