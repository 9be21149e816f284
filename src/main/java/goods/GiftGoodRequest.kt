package goods

import com.google.gson.annotations.SerializedName

/**
 * Gives store good [goodsId] to [targetUid], paid by the sender's coins.
 */
data class GiftGoodRequest(
    @SerializedName("goodsId")
    val goodsId: Long,
    @SerializedName("targetUid")
    val targetUid: Long,
)
