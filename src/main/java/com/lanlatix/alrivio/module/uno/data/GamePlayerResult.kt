/*
 * Holds one player's outcome in a finished game, read from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, id first and trophyNum last, so adding a field means
 * changing both.
 */
package com.lanlatix.alrivio.module.uno.data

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
    @SerializedName("score")
    val score: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("head")
    val avatarUrl: String,
    @SerializedName("trophy_num")
    val trophyNum: Int
) : Parcelable {

    /**
     * The win flag is an integer; only 1 counts as a win, so 0 or any other value reads as a loss.
     */
    fun isWin() = win == 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(coin)
        dest.writeInt(win)
        dest.writeInt(score)
        dest.writeInt(rank)
        dest.writeString(name)
        dest.writeString(avatarUrl)
        dest.writeInt(trophyNum)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayerResult> = object : Parcelable.Creator<GamePlayerResult> {
            override fun createFromParcel(source: Parcel): GamePlayerResult {
                val id = source.readLong()
                val coin = source.readInt()
                val win = source.readInt()
                val score = source.readInt()
                val rank = source.readInt()
                // The non-null assertion holds because writeToParcel wrote these from the non-null
                // name and avatarUrl; a parcel laid out differently would throw here.
                val name = source.readString()!!
                val avatarUrl = source.readString()!!
                val trophyNum = source.readInt()
                return GamePlayerResult(id, coin, win, score, rank, name, avatarUrl, trophyNum)
            }

            override fun newArray(size: Int): Array<out GamePlayerResult?> = arrayOfNulls(size)
        }
    }
}
