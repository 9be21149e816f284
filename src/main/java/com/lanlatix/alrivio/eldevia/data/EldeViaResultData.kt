/*
 * Holds one player's result entry, read from JSON and passed between components as a Parcelable.
 * playerAvatarUrl picks the dynamic avatar when one is present and falls back to the static one.
 * areContentsTheSame compares entries field by field through that chosen avatar rather than
 * through both URLs. The parcel constructor mirrors writeToParcel field for field.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaResultData(
    @SerializedName("rank") val rank: Int, // 排名
    @SerializedName("playerId") val playerId: Long, // 参与者Id
    @SerializedName("playerName") val playerName: String, // 游戏昵称
    @SerializedName("playerUrl") val playerUrl: String, // 静态头像
    @SerializedName("playerDynamicUrl") @GsonNullable val playerDynamicUrl: String?, // 动态头像
    @SerializedName("playerState") val playerState: Int, // 完成状态
    @SerializedName("health") val health: Int, // 声浪值
    @SerializedName("grabSuccessNum") val grabSuccessNum: Int, // 抢麦成功次数
    @SerializedName("singSuccessNum") val singSuccessNum: Int, // 跟唱成功次数
    @SerializedName("singSuccessRatio") val singSuccessRatio: Int, // 跟唱命中率
    @SerializedName("level") val level: Int // 跟唱等级 0fail 1C 2B 3A 4S 5SS 6SSS 7SSS+
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. Only playerDynamicUrl may come back null,
     * while the other two strings are asserted non-null and throw if missing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * A null or empty dynamic URL counts as absent, so the static playerUrl is returned. Otherwise
     * the dynamic URL wins, even when both are set.
     */
    val playerAvatarUrl: String
        get() = if (playerDynamicUrl.isNullOrEmpty()) playerUrl else playerDynamicUrl

    /**
     * Returns false for null. Two entries whose raw URLs differ still match if they resolve to the
     * same playerAvatarUrl, unlike the generated equals, which compares playerUrl and
     * playerDynamicUrl separately.
     */
    fun areContentsTheSame(data: EldeViaResultData?): Boolean {
        return data != null &&
                rank == data.rank &&
                playerId == data.playerId &&
                playerName == data.playerName &&
                playerAvatarUrl == data.playerAvatarUrl &&
                playerState == data.playerState &&
                health == data.health &&
                grabSuccessNum == data.grabSuccessNum &&
                singSuccessNum == data.singSuccessNum &&
                singSuccessRatio == data.singSuccessRatio &&
                level == data.level
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeLong(playerId)
        parcel.writeString(playerName)
        parcel.writeString(playerUrl)
        parcel.writeString(playerDynamicUrl)
        parcel.writeInt(playerState)
        parcel.writeInt(health)
        parcel.writeInt(grabSuccessNum)
        parcel.writeInt(singSuccessNum)
        parcel.writeInt(singSuccessRatio)
        parcel.writeInt(level)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EldeViaResultData> {
        override fun createFromParcel(parcel: Parcel): EldeViaResultData = EldeViaResultData(parcel)

        override fun newArray(size: Int): Array<EldeViaResultData?> = arrayOfNulls(size)
    }
}
