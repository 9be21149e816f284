package com.lanlatix.frame.network

import common.ResponseCallback
import okhttp3.OkHttpClient as x

interface HttpClient {

    fun request(uri: String, params: Map<String, String?>, method: String, callback: ResponseCallback<String>)

    /**
     * Separate clients let uploads and downloads carry their own settings apart from normal calls.
     */
    val client: x

    val uploadClient: x

    val downloadClient: x

    fun <T> createService(clz: Class<T>): T

    fun <T> createApi(clz: Class<T>): T
}
