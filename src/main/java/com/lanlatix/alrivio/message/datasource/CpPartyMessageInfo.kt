package com.lanlatix.alrivio.message.datasource

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The couple of a CP card in a private message (proposal, wedding or CP party invitation): both [users], the
 * card's [content], the wedding [time], who sent it, the couple's [cpLevel], the ring and the card's [extra].
 */
data class CpPartyMessageInfo(
    @SerializedName("users")
    val users: List<UserInfo> = emptyList(),
    @SerializedName("content")
    val content: String = "",
    @SerializedName("time")
    val time: Long = 0L,
    @SerializedName("senderUid")
    val senderUid: Long = 0L,
    @SerializedName("cpLevel")
    val cpLevel: Long = 0L,
    @SerializedName("ringUrl")
    val ringUrl: String = "",
    @SerializedName("extra")
    val extra: String = ""
)
