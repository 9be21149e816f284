package walletdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A coin merchant's notice (MERCHANT_IM), shown as the purchase-coin banner; [user] is the merchant.
 */
data class MerchantNotify(
    @SerializedName("user") val user: UserInfo
)
