package singlepk

import com.google.gson.annotations.SerializedName

/**
 * The invitee's answer to single PK [pkId]: [accept] true to take it, false to reject it.
 */
data class SinglePKReplyReq(
    @SerializedName("pkId")
    val pkId: String = "",
    @SerializedName("accept")
    val accept: Boolean = false,
)
