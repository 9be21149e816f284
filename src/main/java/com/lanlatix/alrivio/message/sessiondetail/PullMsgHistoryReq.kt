package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * Asks for the messages of [sessionId] older than [start] (an id); [end] is 0 for one-to-one conversations.
 */
data class PullMsgHistoryReq(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("start")
    val start: Long,
    @SerializedName("end")
    val end: Long
)
