package cyrivan.data

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * PK排行榜
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CyriVanDetail (
    /**
     * 排名
     */
    @Must
    @SerializedName(value = "rank")
    val rank: Int,

    /**
     * 用户信息
     */
    @Must
    @SerializedName(value = "userInfo")
    val userInfo: UserInfo,
    /**
     * 分数
     */
    @SerializedName(value = "score")
    val score: Long
)
