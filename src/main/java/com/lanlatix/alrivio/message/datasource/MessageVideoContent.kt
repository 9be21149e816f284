package com.lanlatix.alrivio.message.datasource

import com.google.gson.annotations.SerializedName

/**
 * A video message: the uploaded cover [thumbUrl] and [url], and the video's size.
 */
data class MessageVideoContent(
    @SerializedName("thumbUrl")
    val thumbUrl: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
