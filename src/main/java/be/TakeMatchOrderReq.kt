/*
 * Request to take a match order by its id and user type, with platform and client version
 * defaulted as in CallMatchReq; it has no @JsonAdapter annotation, unlike the other models here.
 */
package be

import com.lanlatix.frame.util.AppConfig
import com.google.gson.annotations.SerializedName

data class TakeMatchOrderReq(
    @SerializedName("matchOrderId")
    val orderId: String,

    @SerializedName("takeOrderUserType")
    val userType: Int,

    @SerializedName("platform")
    val platform: String = "android",

    @SerializedName("clientVersion")
    val clientVersion: Int = AppConfig.getVersionCode()
) {
    override fun toString(): String {
        return "TakeMatchOrderReq(orderId=$orderId, userType=$userType, platform=$platform, clientVersion=$clientVersion)"
    }
}
