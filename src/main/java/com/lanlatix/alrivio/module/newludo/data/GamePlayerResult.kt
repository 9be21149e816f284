/*
 * Holds one player's end-of-game result, read from JSON by Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must handle the same fields in the
 * same order: id, coin, win, trophy count, kills, then icons as a count followed by each value.
 */
package com.lanlatix.alrivio.module.newludo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GamePlayerResult(
    @SerializedName("id")
    val id: Long,

    @SerializedName("coin")
    val coin: Int,

    @SerializedName("win")
    val win: Int,

    @SerializedName("trophy_num")
    val trophyNum: Int,

    @SerializedName("kills")
    val kills: Int,

    @SerializedName("icons")
    val icons: List<Int>
) : Parcelable {
    /**
     * True only when win is exactly 1; 0, 2 or any other value counts as not a win.
     */
    val isWin: Boolean
        get() = win == 1

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayerResult> = object :
            Parcelable.Creator<GamePlayerResult> {
            override fun createFromParcel(parcel: Parcel): GamePlayerResult {
                return GamePlayerResult(
                    id = parcel.readLong(),
                    coin = parcel.readInt(),
                    win = parcel.readInt(),
                    trophyNum = parcel.readInt(),
                    kills = parcel.readInt(),
                    icons = parcel.readInt().let { size ->
                        ArrayList<Int>(size).apply {
                            // Reads exactly the count written before the icons, so an empty list
                            // writes 0 and reads back as an empty list.
                            repeat(size) {
                                add(parcel.readInt())
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<GamePlayerResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(coin)
        parcel.writeInt(win)
        parcel.writeInt(trophyNum)
        parcel.writeInt(kills)
        // This count prefix tells createFromParcel how many ints follow.
        parcel.writeInt(icons.size)
        icons.forEach { parcel.writeInt(it) }
    }
}
