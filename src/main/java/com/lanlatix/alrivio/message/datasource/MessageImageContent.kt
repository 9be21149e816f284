package com.lanlatix.alrivio.message.datasource

import com.google.gson.annotations.SerializedName

/**
 * An image message: the uploaded [url] and the image's size.
 */
data class MessageImageContent(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
