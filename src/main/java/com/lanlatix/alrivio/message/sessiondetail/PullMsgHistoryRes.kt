/*
 * Reply to a history pull: the older messages, null by default.
 */
package com.lanlatix.alrivio.message.sessiondetail

import chat.MessageItem
import com.google.gson.annotations.SerializedName

data class PullMsgHistoryRes(
    @SerializedName("messages")
    val messages: List<MessageItem>? = null
)
