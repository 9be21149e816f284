/*
 * Holds one player's end-of-game figures, read from JSON through Gson field names and passed
 * between Android components as a Parcelable. Writing to and reading from the Parcel must follow
 * the same field order, and the icon list is stored as its length followed by its values.
 */
package com.lanlatix.alrivio.module.ralsatra.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GamePlayerResult(
    @SerializedName("id") val id: Long,
    @SerializedName("coin") val coin: Int,
    @SerializedName("win") val win: Int,
    @SerializedName("trophy_num") val trophyNum: Int,
    @SerializedName("kills") val kills: Int,
    @SerializedName("icons") val icons: List<Int>,
) : Parcelable {

    /**
     * Only a win value of exactly 1 counts as a win; 0, 2 or any other value gives false.
     */
    fun isWin() = win == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(coin)
        parcel.writeInt(win)
        parcel.writeInt(trophyNum)
        parcel.writeInt(kills)
        // The length prefix tells createFromParcel how many ints follow; for example, icons [5, 7]
        // writes 2, 5, 7.
        parcel.writeInt(icons.size)
        icons.forEach {
            parcel.writeInt(it)
        }
    }

    companion object CREATOR : Parcelable.Creator<GamePlayerResult> {
        override fun createFromParcel(parcel: Parcel): GamePlayerResult {
            val id = parcel.readLong()
            val coin = parcel.readInt()
            val win = parcel.readInt()
            val trophyNum = parcel.readInt()
            val kills = parcel.readInt()
            // Reads in the exact order that writeToParcel wrote, so reordering either side shifts
            // every later value.
            val count = parcel.readInt()
            val icons = ArrayList<Int>(count)
            for (i in 0 until count) {
                icons.add(parcel.readInt())
            }
            return GamePlayerResult(id, coin, win, trophyNum, kills, icons)
        }

        override fun newArray(size: Int): Array<GamePlayerResult?> {
            return arrayOfNulls(size)
        }
    }
}
