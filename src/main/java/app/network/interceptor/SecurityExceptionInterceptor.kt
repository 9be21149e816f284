/*
 * Turns a SecurityException about the missing INTERNET permission into an IOException, so callers
 * that handle I/O failures receive it. Every other SecurityException is rethrown as is.
 */
package app.network.interceptor

import android.text.TextUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SecurityExceptionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request: Request = chain.request()
            val response: Response = chain.proceed(request)
            return response
        } catch (e: SecurityException) {
            val msg = e.message
            // The emptiness check also rules out null, which is what lets the !! hold.
            if (!TextUtils.isEmpty(msg) && msg!!.contains("Permission denied (missing INTERNET permission?)")) {
                throw IOException(msg)
            }
            throw e
        }
    }
}
