package singlepk

import com.google.gson.annotations.SerializedName

/**
 * Invites [inviters] (uids) to a single PK of [pkDuration] seconds; [timestamp] is when the user
 * sent it, in milliseconds.
 */
data class SinglePKInviteReq(
    @SerializedName("timestamp")
    val timestamp: Long = 0L,
    @SerializedName("pkDuration")
    val pkDuration: Int = 0,
    @SerializedName("inviters")
    val inviters: Set<Long> = emptySet(),
)
