/*
 * Read by Gson through the factory named in @JsonAdapter, where JSON keys roomid and picurl fill
 * roomId and picUrl.
 */
package app.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 婚礼红包升级时候的通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeddingRedPacketUpgradeNotify(
    @SerializedName("roomid") val roomId: Long,
    @SerializedName("level") val level: Int,
    @SerializedName("picurl") val picUrl: String,
    @GsonNullable @SerializedName("region") val region: String?,
    @SerializedName("seqId") val seqId:Long,
) {
    /**
     * This is a body property, so the data-class equals, hashCode, copy and toString ignore it,
     * and it starts at 0.
     */
    var extraValue: Long = 0L
}
