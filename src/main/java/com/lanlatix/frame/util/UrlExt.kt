package com.lanlatix.frame.util

import android.net.Uri

/**
 * Host of the url, e.g. "static.media.example" for "https://static.media.example/a/b?c=1"; null
 * when the url has none.
 */
fun String.getUrlHost(): String? = Uri.parse(this).host

/**
 * Host and path of the url without scheme, query or fragment, e.g. "static.media.example/a/b".
 */
fun String.getHostPath(): String {
    val uri = Uri.parse(this)
    return (uri.host ?: "") + (uri.path ?: "")
}

/**
 * The query parameters of [uri] by name; a name given twice keeps its first value.
 */
fun getQueryParams(uri: Uri): Map<String, String> =
    uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }


/**
 * The text as a URL, or null when it is empty or no URL.
 */
fun String.toUrl(): java.net.URL? = if (isBlank()) null else runCatching { java.net.URL(this) }.getOrNull()
