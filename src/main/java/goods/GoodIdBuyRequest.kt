package goods

import com.google.gson.annotations.SerializedName

/**
 * Buys customized ID [goodId] at the price entry with [discount].
 */
data class GoodIdBuyRequest(
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("discount")
    val discount: Long,
)
