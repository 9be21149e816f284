/*
 * NORMAL leaves loading to WebView; OKHTTP fetches through OkHttp; type is the code sent in stat
 * events.
 */
package com.lanlatix.alrivio.webview.loader

enum class LoaderType(val type: Int) {
    NORMAL(0), OKHTTP(1);

    companion object
}
