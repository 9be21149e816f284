package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * Asks for the messages of [sessionId] after [endSeq], the last seq this device holds.
 */
data class PullNewMessagesReq(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("startSeq")
    val startSeq: Long,
    @SerializedName("endSeq")
    val endSeq: Long
)
