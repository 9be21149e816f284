package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * Sends [messageData] (the message body JSON) to the account [sessionId]; [sessionType] is the scene the chat was
 * opened from.
 */
data class SendMessageReq(
    @SerializedName("sessionId")
    val sessionId: Long,
    @SerializedName("messageData")
    val messageData: String,
    @SerializedName("startSeq")
    val startSeq: Long,
    @SerializedName("sessionType")
    val sessionType: Int
)
