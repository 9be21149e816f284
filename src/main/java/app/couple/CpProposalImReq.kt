/*
 * Request body carrying the peer's uid and an integer type code.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class CpProposalImReq(
    @SerializedName("peerUid")
    val peerUid: Long,
    @SerializedName("type")
    val type: Int,
)
