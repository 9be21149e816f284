/*
 * Carries a notice that a room reached a rocket level, read by Gson from the roomid, level,
 * picurl, region and seqId keys, plus a mutable description and effect path.
 */
package app.rocket

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RocketReachLevelNotify(
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("level")
    val level: Int,//达到等级
    @SerializedName("picurl")
    val picUrl: String,//图片地址
    @GsonNullable
    @SerializedName("region")
    val region: String?,
    @SerializedName("seqId")
    val seqId: Long,
) {
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var description: String

    /**
     * The local path of the level's launch effect once it is downloaded.
     */
    @GsonNullable
    var effectPath: String? = null
}
