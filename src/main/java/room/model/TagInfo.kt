package room.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 房间标签数据格式
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TagInfo(
    @SerializedName("expireTime")
    val expireTime: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("tagId")
    val tagId: Int,
    @SerializedName("time")
    val time: Int,
    @SerializedName("type")
    val type: Int,
)
