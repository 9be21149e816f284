package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * The answer of the methods that only say whether they did what the page asked.
 */
data class JSResult(@SerializedName("success") val success: Boolean)

data class UrlRequest(
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null
)

data class TextRequest(@SerializedName("text") val text: String? = null)
