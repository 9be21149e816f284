/*
 * Gson model pairing a private channelId with a mutable list of ProductInfo, both read through
 * ExtReflectiveTypeAdapterFactory via @JsonAdapter.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ChannelRechargeInfo(
    @SerializedName("channelId")
    private var channelId: String,
    @SerializedName("productInfos")
    var productInfos: MutableList<ProductInfo>
)
