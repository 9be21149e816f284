/*
 * Holds one player's outcome in a game result; it is read from JSON by the serialized field names
 * and passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same order: id as a long, then rank, win and score as ints.
 */
package com.lanlatix.alrivio.module.okey101.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GamePlayerResult(
    /**玩家id*/
    @SerializedName("id") val id: Long,
    /**玩家排名*/
    @SerializedName("rank") val rank: Int,
    /**玩家是否胜利*/
    @SerializedName("win") val win: Int,
    /**玩家在游戏中获取的积分*/
    @SerializedName("score") val score: Int,
) : Parcelable {

    /**
     * Only a win value of exactly 1 counts as a win; 0, 2 or any other value gives false.
     */
    val isWin get() = win == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(rank)
        parcel.writeInt(win)
        parcel.writeInt(score)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so the content flags are 0.
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires; GameResultDialogData also calls it to read each player.
     */
    companion object CREATOR : Parcelable.Creator<GamePlayerResult> {
        override fun createFromParcel(parcel: Parcel): GamePlayerResult {
            return GamePlayerResult(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GamePlayerResult?> {
            return arrayOfNulls(size)
        }
    }
}
