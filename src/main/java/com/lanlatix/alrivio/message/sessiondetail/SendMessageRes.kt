package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * The answer to a send: the stored message, and the level needed when a low level refused it.
 */
data class SendMessageRes(
    @SerializedName("messageList")
    val messageList: MessageListData = MessageListData(),
    @SerializedName("level")
    val level: Int? = null
)
