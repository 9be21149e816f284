/*
 * Reply to a proposal from targetUid, where agree is the answer.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class ReplyProposalReq(
    @SerializedName("agree")
    val agree: Boolean,
    @SerializedName("targetUid")
    val targetUid: Long,
)
