/*
 * Gson model handled by ExtReflectiveTypeAdapterFactory whose JSON object channelLists becomes a
 * map from string keys to ChannelRechargeInfo; seqId stays private.
 */
package app.wallet2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetRechargeListRes(
    @SerializedName("seqId")
    private var seqId: Long,
    @SerializedName("channelLists")
    var channelRechargeMap: Map<String, ChannelRechargeInfo>
)
