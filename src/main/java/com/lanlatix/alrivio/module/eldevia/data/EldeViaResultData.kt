/*
 * Carries one player's result row: Gson fills it from JSON through the reflective adapter factory
 * named in JsonAdapter, and Android moves it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the eleven fields in one shared order and type, so a change to
 * either must be mirrored in the other. playerAvatarUrl picks which avatar to show, and
 * areContentsTheSame compares two rows through that choice.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EldeViaResultData(
    /**
     * 排行
     */
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("playerId")
    val playerId: Long,
    /**
     * 游戏者用户名
     */
    @SerializedName("playerName")
    val playerName: String,
    /**
     * 游戏者头像
     */
    @SerializedName("playerUrl")
    val playerUrl: String,
    /**
     * 游戏者头像-如果有动态头像，优先播放
     */
    @GsonNullable
    @SerializedName("playerDynamicUrl")
    val playerDynamicUrl: String?,
    /**
     * 游戏者状态
     */
    @SerializedName("playerState")
    val playerState: Int,
    /**
     * 生命血值
     */
    @SerializedName("health")
    val health: Int,
    /**
     * 抢麦成功次数
     */
    @SerializedName("grabSuccessNum")
    val grabSuccessNum: Int,
    /**
     * 持麦人演唱时，点评正确次数
     */
    @SerializedName("singSuccessNum")
    val singSuccessNum: Int,
    /**
     * 演唱分数
     */
    @SerializedName("singSuccessRatio")
    val singSuccessRatio: Int,
    /**
     * 用户等级
     */
    @SerializedName("level")
    val level: Int
) : Parcelable {
    /**
     * Uses playerDynamicUrl only when it is neither null nor empty, so a null or empty
     * playerDynamicUrl yields playerUrl. The orEmpty call only satisfies the type, since that
     * branch is reached with a non-null value.
     */
    val playerAvatarUrl: String
        get() = if (playerDynamicUrl.isNullOrEmpty()) playerUrl else playerDynamicUrl.orEmpty()

    /**
     * Returns false for null. Compares the shown avatar rather than playerUrl and playerDynamicUrl
     * one by one, so two rows with different playerUrl values but the same non-empty
     * playerDynamicUrl count as the same content.
     */
    fun areContentsTheSame(data: EldeViaResultData?) =
        data != null &&
            rank == data.rank && playerId == data.playerId &&
            playerName == data.playerName && playerAvatarUrl == data.playerAvatarUrl &&
            playerState == data.playerState && health == data.health &&
            grabSuccessNum == data.grabSuccessNum &&
            singSuccessNum == data.singSuccessNum &&
            singSuccessRatio == data.singSuccessRatio &&
            level == data.level

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order and the Int, Long or String kind of each write form the layout that
     * createFromParcel reads back; moving or retyping one field shifts every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rank)
        out.writeLong(playerId)
        out.writeString(playerName)
        out.writeString(playerUrl)
        // The only field written here that may be null; writeString records the null so readString
        // returns null for it.
        out.writeString(playerDynamicUrl)
        out.writeInt(playerState)
        out.writeInt(health)
        out.writeInt(grabSuccessNum)
        out.writeInt(singSuccessNum)
        out.writeInt(singSuccessRatio)
        out.writeInt(level)
    }

    /**
     * Prints the raw URL fields rather than playerAvatarUrl.
     */
    override fun toString(): String {
        return "EldeViaResultData(rank=$rank, playerId=$playerId, playerName=$playerName," +
            " playerUrl=$playerUrl, playerDynamicUrl=$playerDynamicUrl, playerState=$playerState, health=$health," +
            " grabSuccessNum=$grabSuccessNum, singSuccessNum=$singSuccessNum," +
            " singSuccessRatio=$singSuccessRatio, level=$level)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EldeViaResultData> = object : Parcelable.Creator<EldeViaResultData> {

            // Reads in the same order as writeToParcel. The !! on playerName and playerUrl throws
            // NullPointerException if a null was written for either.
            override fun createFromParcel(parcel: Parcel): EldeViaResultData {
                val rank = parcel.readInt()
                val playerId = parcel.readLong()
                val playerName = parcel.readString()!!
                val playerUrl = parcel.readString()!!
                val playerDynamicUrl = parcel.readString()
                val playerState = parcel.readInt()
                val health = parcel.readInt()
                val grabSuccessNum = parcel.readInt()
                val singSuccessNum = parcel.readInt()
                val singSuccessRatio = parcel.readInt()
                val level = parcel.readInt()
                return EldeViaResultData(
                    rank,
                    playerId,
                    playerName,
                    playerUrl,
                    playerDynamicUrl,
                    playerState,
                    health,
                    grabSuccessNum,
                    singSuccessNum,
                    singSuccessRatio,
                    level
                )
            }

            // Returns an array of nulls of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<EldeViaResultData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
