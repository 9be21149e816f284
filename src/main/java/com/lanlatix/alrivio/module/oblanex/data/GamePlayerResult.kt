/*
 * Holds one player's outcome in a game. It is read from the JSON keys id, rank, win and score
 * through ExtReflectiveTypeAdapterFactory, and it is written to a parcel as four primitive values
 * in field order.
 */
package com.lanlatix.alrivio.module.oblanex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GamePlayerResult(
        @SerializedName("id")
        val id: Long,
        @SerializedName("rank")
        val rank: Int,
        @SerializedName("win")
        val win: Int,
        @SerializedName("score")
        val score: Int
) : Parcelable {
    /**
     * Only a win value of exactly 1 counts as a win, so 0, 2 or any other number returns false.
     */
    fun isWin() = win == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(rank)
        parcel.writeInt(win)
        parcel.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamePlayerResult> {
        /**
         * Reads a long and then three ints, in the order writeToParcel wrote id, rank, win and
         * score; changing only one side moves every later value out of place.
         */
        override fun createFromParcel(parcel: Parcel): GamePlayerResult {
            return GamePlayerResult(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<GamePlayerResult?> {
            return arrayOfNulls(size)
        }
    }
}
