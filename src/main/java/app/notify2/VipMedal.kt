/*
 * Holds the icon and effect strings of a VIP medal, decoded from the text in
 * VipConfig.vipNewMedal.
 */
package app.notify2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(value = com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class VipMedal(
    @SerializedName("icon")
    var icon: String,
    @SerializedName("effect")
    var effect: String
)
