/*
 * Gson model of one recharge package entry: Int type, entrance and reward codes, icon, description
 * and title strings, and an Int coins amount.
 */
package app.recharge

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RechargePackageConfig(
    @Must
    @SerializedName("type") val type: Int,
    @SerializedName("entrance") val entrance: Int,
    @SerializedName("icon") val icon: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("title") val title: String,
    @SerializedName("rewardType") val rewardType: Int,
    @SerializedName("rewardValue") val rewardValue: Int,
    @SerializedName("coins") val coins: Int
)
