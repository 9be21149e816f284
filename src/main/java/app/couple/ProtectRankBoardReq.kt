/*
 * Request for a user's protect rank board, with a needCpInfo flag.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class ProtectRankBoardReq(
    @SerializedName("needCpInfo")
    val needCpInfo: Boolean,
    @SerializedName("uid")
    val uid: Long,
)
