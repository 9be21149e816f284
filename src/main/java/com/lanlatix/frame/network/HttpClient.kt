/*
 * Contract for HTTP access: a callback-based string request, separate OkHttpClient instances for
 * general, upload and download traffic, and factories that return an instance of a given class.
 */
package com.lanlatix.frame.network

import app.settings.ResponseCallback
import okhttp3.OkHttpClient

interface HttpClient {

    fun request(url: String, headers: Map<String, String>, data: String, callback: ResponseCallback<String>)

    val client: OkHttpClient

    val uploadClient: OkHttpClient

    val downloadClient: OkHttpClient

    fun <T> createService(clz: Class<T>): T

    fun <T> createApi(clz: Class<T>): T
}
