package com.lanlatix.frame.network

import com.google.gson.Gson
import error.AppError
import metadata.info.Labeled
import okhttp3.Interceptor as u_2
import app.stat.WebSocketEvent

/**
 * Supplies the device, user, host and parsing settings that the network layer reads.
 */
interface NetworkConfig : SocketLifecycle, Labeled {
    fun reportError(code: Int, message: String?, data: Any?)
    fun isDebug(): Boolean
    fun setLogger(event: WebSocketEvent)
    fun getGson(): Gson
    fun getAppVersion(): String
    fun getAppId(): String
    fun getChannel(): String
    fun getDeviceId(): String
    fun getDeviceModel(): String
    fun getOsVersion(): String
    fun getCountryCode(): String
    fun getLanguageCode(): String
    fun getTimeZone(): String
    fun getServerTime(): Long
    /**
     * Primary hosts; the backup list is a separate fallback list.
     */
    fun getHosts(): List<String>
    fun getBackupHosts(): List<String>
    fun getServerHost(): String
    fun getUserId(): String
    fun getToken(): String
    fun getUserAgent(): String
    fun getPackageName(): String
    fun getBaseUrl(): String
    fun getInterceptors(): List<u_2>
    fun getNetworkInterceptors(): List<u_2>
    fun getErrorByServerCode(
        serverCode: Int,
        message: String,
        data: Any?,
        retry: Int
    ): AppError
}
