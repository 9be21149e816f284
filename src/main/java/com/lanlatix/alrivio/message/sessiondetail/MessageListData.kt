package com.lanlatix.alrivio.message.sessiondetail

import chat.MessageItem
import chat.SessionInfo
import com.google.gson.annotations.SerializedName

/**
 * Messages of one conversation as the server answers a send or a pull, with the seq range they reach.
 */
data class MessageListData(
    @SerializedName("sessionId")
    val sessionId: String = "",
    @SerializedName("messages")
    val messages: List<MessageItem>? = null,
    @SerializedName("startSeq")
    val startSeq: Long = 0L,
    @SerializedName("endSeq")
    val endSeq: Long = 0L
) {
    /**
     * The session to keep for the conversation with [uid] after these messages.
     */
    fun buildSessionInfo(uid: Long): SessionInfo {
        val last = messages?.maxByOrNull { it.seq }
        return SessionInfo(
            sessionId, uid, startSeq, endSeq,
            last?.body ?: "", last?.id ?: 0L, last?.seq ?: 0L
        )
    }
}
