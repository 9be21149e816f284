/*
 * Declares the web calls that WebModule forwards; openUrl and reading whitelist are marked for the
 * UI thread, and getServerTimeMillis must run in a coroutine.
 */
package com.lanlatix.alrivio.module.webview

import androidx.annotation.UiThread
import com.lanlatix.frame.base2.ServiceProvider

interface IWebService : ServiceProvider<IWebService> {

    suspend fun getServerTimeMillis(): Long

    fun isWebEnabled(): Boolean

    val baseUrl: String

    @UiThread
    fun openUrl(url: String)

    @get:UiThread
    val whitelist: Set<String>

    fun reset()

    fun preloadUrl(url: String)
}
