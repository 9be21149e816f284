/*
 * Summarises one past PK round for a record list: game id, begin and end times, total score, an
 * optional top user and the PK type.
 */
package cyrivan.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CyriVanRecordListInfo(
    /**
     * 当前游戏id
     */
    @Must
    @SerializedName(value = "pkGameId")
    val pkGameId: String,
    /**
     * pk开始时间
     */
    @SerializedName(value = "pkBeginTime")
    val pkBeginTime: Long,
    /**
     * pk结束时间
     */
    @SerializedName(value = "pkEndTime")
    val pkEndTime: Long,
    @SerializedName(value = "totalScore")
    val totalScore: Long,
    @GsonNullable
    @SerializedName(value = "topUserInfo")
    val topUserInfo: TopUserInfo?,
    @SerializedName(value = "pkType")
    val pkType: Int,
)
