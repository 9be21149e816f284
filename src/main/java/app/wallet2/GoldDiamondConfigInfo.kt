/*
 * Gson model handled by ExtReflectiveTypeAdapterFactory that holds four mutable Int values, an id
 * among them, each read from the JSON key that has the same name as its property.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoldDiamondConfigInfo(
    @SerializedName("diamondNum")
    var diamondNum: Int,
    @SerializedName("giftCoins")
    var giftCoins: Int,
    @SerializedName("goldNum")
    var goldNum: Int,
    @SerializedName("id")
    var id: Int
)
