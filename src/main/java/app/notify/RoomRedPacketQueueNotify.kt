package app.notify

import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 红包队列发放消息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomRedPacketQueueNotify(
    //消息唯一id，通过此id判断是否属于同一条消息
    @SerializedName("seqId")
    val seqId: Long,
    //房间id
    @SerializedName("roomID")
    val roomId: Long,
    //红包明细
    @SerializedName("redPackets")
    val redPackets: List<RedPacketInfo>

)
