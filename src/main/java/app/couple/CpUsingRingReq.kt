/*
 * Request body carrying only the id of the ring goods to use.
 */
package app.couple

import com.google.gson.annotations.SerializedName

data class CpUsingRingReq(
    @SerializedName("ringGoodsId")
    val ringGoodsId: Int,
)
