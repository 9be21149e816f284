package coupledata

import com.google.gson.annotations.SerializedName

/**
 * Push INTIMACY_ONMIC_NOTIFY: [uid] is on a seat together with their partner [coupleUid]; [level]
 * is the intimacy level and [coupleType] a CoupleType value.
 */
data class IntimacyNotify(
    @SerializedName("uid") val uid: Long,
    @SerializedName("coupleUid") val coupleUid: Long,
    @SerializedName("level") val level: Int,
    @SerializedName("coupleType") val coupleType: Int
)
