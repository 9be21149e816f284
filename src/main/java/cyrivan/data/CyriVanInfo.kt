/*
 * Describes one PK round as parsed from JSON through ExtReflectiveTypeAdapterFactory: its game id,
 * begin and end times, PK type and race type, an optional push snapshot and a background URL.
 */
package cyrivan.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * notify is the only nullable field and is read from the JSON key pkInfoPush, not notify, so code
 * using it must handle null.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CyriVanInfo(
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
    /**
     * pk通知数据
     */
    @GsonNullable
    @SerializedName(value = "pkInfoPush")
    val notify: CyriVanInfoNotify?,
    /**
     * pk类型
     */
    @SerializedName(value = "pkType")
    val pkType: Int,
    @SerializedName(value = "raceType")
    val raceType: Int,
    @SerializedName(value = "pkBgUrl")
    val pkBgUrl: String = "",
) {
    /**
     * Both accessors return the constructor values unchanged, so an empty pkBgUrl reaches callers
     * as an empty string.
     */
    fun pkType(): Int = pkType

    /** The panel's background for this PK's game; empty for the bundled one. */
    fun backgroundUrl(): String = pkBgUrl
}
