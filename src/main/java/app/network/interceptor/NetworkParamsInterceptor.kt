/*
 * Adds common app and device values to every request before sending it on. Despite its name,
 * urlBuilder is a Headers.Builder started from the request's existing headers. The result replaces
 * the request's headers, so the URL itself is not changed here.
 */
package app.network.interceptor

import app.settings.DebugConfig
import app.network.util.addParam
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.util.AppConfig
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val builder: Request.Builder = originalRequest.newBuilder()
        val urlBuilder = originalRequest.headers.newBuilder()
        val networkConfig = NetworkService.innerService.config

        // token, device_id and new_device_id are added only when the network config is in debug
        // mode.
        if (networkConfig.isDebug) {
            urlBuilder.addParam("token", networkConfig.token)
                .addParam("device_id", networkConfig.userId)
                .addParam("new_device_id", networkConfig.serverHost)
        }

        urlBuilder
            .addParam("package_name", networkConfig.packageName)
            .addParam("version_code", AppConfig.getVersionCode().toString())
            .addParam("language_code", networkConfig.languageCode)
            .addParam("lang_country_code", networkConfig.osVersion)
            .addParam("country_code", networkConfig.channel)
            .addParam("region", networkConfig.appVersion)
            .addParam("device", "Android")
            .addParam("platform", "android")
            .addParam("channel", networkConfig.appId)
            .addParam("from_page", networkConfig.deviceModel)
        // A fresh random UUID on each pass gives every request its own req_id, including any
        // request that comes through this interceptor again.
        val uuid = UUID.randomUUID().toString()
        urlBuilder.addParam("req_id", uuid).addParam("app_name", DebugConfig.getAppName())
        builder.headers(urlBuilder.build())
        return chain.proceed(builder.build())
    }
}
