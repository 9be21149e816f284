package app.message2

import com.google.gson.annotations.SerializedName

/**
 * A session as the client knows it: its id and both read offsets, sent when pulling sessions.
 */
data class LocalSessionInfo(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionMessageReadOffset")
    val sessionMessageReadOffset: Long,
    @SerializedName("sessionOfficial1V1ReadOffset")
    val sessionOfficial1V1ReadOffset: Long
)
