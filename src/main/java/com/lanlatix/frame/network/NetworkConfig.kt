/*
 * Contract for the values and hooks the network layer reads from the app: the debug flag, Gson,
 * device, locale and user values, server time, primary and backup hosts with their config URLs,
 * OkHttp interceptors, and error reporting and mapping. Because it extends SocketLifecycle, the
 * same object also receives socket open and close events.
 */
package com.lanlatix.frame.network

import com.google.gson.Gson
import error.AppError
import okhttp3.Interceptor
import app.stat.WebSocketEvent

interface NetworkConfig : SocketLifecycle {
    fun reportError(code: Int, message: String?, data: Any?)
    val isDebug: Boolean
    fun setLogger(event: WebSocketEvent)
    val gson: Gson
    val appVersion: String
    val appId: String
    val channel: String
    val deviceId: String
    val deviceModel: String
    val osVersion: String
    val countryCode: String
    val languageCode: String
    val timeZone: String
    val serverTime: Long
    val hosts: List<String>
    val backupHosts: List<String>
    val serverHost: String
    val userId: String
    val token: String
    val userAgent: String
    val packageName: String
    fun getBaseUrl(): String
    fun getHostConfigUrl(): String
    fun getBackupHostConfigUrl(): String
    val interceptors: List<Interceptor>
    val networkInterceptors: List<Interceptor>
    fun getErrorByServerCode(
        serverCode: Int,
        message: String,
        data: Any?,
        retry: Int
    ): AppError
}
