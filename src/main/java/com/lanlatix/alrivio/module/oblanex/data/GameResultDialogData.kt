/*
 * Settlement dialog payload that records whether the game has ended and each player's result. It
 * is built from JSON, and it is passed on as a Parcel that nests the player records.
 */
package com.lanlatix.alrivio.module.oblanex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.zalvovo.dto.GameRoomInfo

/**
 * @param isOver    是否结束： 0 未结束， 1已结束
 * @param plays     玩家结果
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GameResultDialogData(
        @SerializedName("is_over")
        val isOver: Int,
        @SerializedName("plays")
        val plays: List<GamePlayerResult>
) : GameRoomInfo(), Parcelable {
    /**
     * Any value other than 1, not only 0, counts as not over.
     */
    fun getIsGameOver() = isOver == 1

    override fun toString(): String {
        return "GameResultDialogData(id=$id, isOver=$isOver, plays=$plays)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isOver)
        // The list size is written first so that createFromParcel knows how many player records
        // follow; two players give isOver, then 2, then two blocks of id, rank, win and score.
        parcel.writeInt(plays.size)
        plays.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameResultDialogData> {
        override fun createFromParcel(parcel: Parcel): GameResultDialogData {
            val isOver = parcel.readInt()
            val size = parcel.readInt()
            // The list is sized from the count that was read, and a count of 0 gives an empty list
            // with no player reads.
            val plays = ArrayList<GamePlayerResult>(size)
            for (i in 0 until size) {
                // Each call uses up exactly one player's four values, which moves the parcel to
                // the next record.
                plays.add(GamePlayerResult.CREATOR.createFromParcel(parcel))
            }
            return GameResultDialogData(isOver, plays)
        }

        override fun newArray(size: Int): Array<GameResultDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
