/*
 * Selects whether WebResourceLoader returns null or fetches through OkHttp.
 */
package com.lanlatix.frame.webview.loader

enum class LoaderType(val type: Int) {
    /**
     * 不用任何自定义资源加载器
     */
    NORMAL(0),
    /**
     * 使用okHttp加载资源
     */
    OKHTTP(1);

    companion object
}
