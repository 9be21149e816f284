/*
 * Holds the border and background of the VIP dynamic profile card, decoded from
 * VipConfig.vipUserInfoDynamicCard.
 */
package app.notify2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The JSON key backgroud fills the background property.
 */
@JsonAdapter(value = com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class VipUserInfoDynamicCard(
    @SerializedName("border")
    var border: String,
    @SerializedName("backgroud")
    var background: String
)
