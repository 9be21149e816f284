/*
 * Fetches NetAntiBanConfig JSON from url through a blocking OkHttp request and parses the body. An
 * IOException is logged and returns null, letting the caller fall through to the next fetcher.
 */
package com.lanlatix.frame.network.ban.fetcher

import android.util.Log
import app.log2.Logger2
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.google.gson.reflect.TypeToken
import app.settings.DebugConfig
import fensaro.model.NetAntiBanConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class HttpNetAntiBanConfigFetcher(val url: String) : ConfigFetcher {

    internal class HttpConfigType : TypeToken<NetAntiBanConfig>()

    /**
     * The client is lazily built with 20-second timeouts for connect, read and write, then shared
     * by every later fetch.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .writeTimeout(20000, TimeUnit.MILLISECONDS)
            .build()
    }

    override suspend fun fetch(): NetAntiBanConfig? {
        val request = Request.Builder().url(url).build()
        var config: NetAntiBanConfig? = null
        try {
            // The call runs synchronously on the current thread, and only IOException is handled.
            val response = okHttpClient.newCall(request).execute()
            val body = response.body?.string()
            // Whatever body arrives is parsed without checking the HTTP status, including a null
            // body.
            config = froJsonErrorNull<NetAntiBanConfig>(body, HttpConfigType().type)
        } catch (e: IOException) {
            Logger2.e("tag_http_anti_ban", "HttpNetAntiBanConfigFetcher, e:$e")
        }

        if (DebugConfig.isDebug()) {
            Log.d("tag_http_anti_ban", "HttpNetAntiBanConfigFetcher, config:$config")
        }
        return config
    }
}
