package walletdata

import com.google.gson.annotations.SerializedName

/**
 * One change of the account's diamonds: [amount] received (positive) or spent (negative), the
 * gift and its sender when a gift brought it, else [desc].
 */
data class DiamondRecord(
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("giftCount")
    val giftCount: Int,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("ts")
    val ts: Long
)
