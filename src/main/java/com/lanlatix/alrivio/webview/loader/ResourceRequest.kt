/*
 * Request data a loader receives; OkHttpResourceLoader reads url, method, headers and isRedirect.
 */
package com.lanlatix.alrivio.webview.loader

data class ResourceRequest(
    val url: String, val method: String, val headers: Map<String, String>,
    val isForMainFrame: Boolean, val isRedirect: Boolean
)
