/*
 * Request body carrying only the partner's uid for a protect call.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class CpProtectReq(
    @SerializedName("peerUid")
    val peerUid: Long, // 对方的uid
)
