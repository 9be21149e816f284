package com.lanlatix.alrivio.message.datasource

import com.google.gson.annotations.SerializedName

/**
 * The body of a private message: its [type] (0 text, 1 follow, 2 official, 3 AI, 4 media, 5 CP card, -1 tip)
 * and [text]; an image or video body carries its own JSON in [text]. An official message has a [title] and a button
 * [linkText]; a CP card (type 5) its couple in [cpPartyInfo].
 */
data class MessageContent(
    @SerializedName("type")
    val type: Int,
    @SerializedName("content")
    val text: String? = null,
    @SerializedName("extraText")
    val extraText: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("subType")
    val subType: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("linkText")
    val linkText: String? = null,
    @SerializedName("cpPartyInfo")
    val cpPartyInfo: CpPartyMessageInfo? = null
)
