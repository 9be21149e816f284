/*
 * Holds an end-of-game result for a dialog: an is_over flag and a list of per-player results. It
 * is read from JSON by Gson and passed between components as a Parcelable. writeToParcel writes
 * the flag, then the player count, then each player, and ParcelCreator reads them back in that
 * same order, so both sides must change together.
 */
package com.lanlatix.alrivio.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import model.BaseEntity

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameResultDialogData(
    @SerializedName("is_over") val isOver: Int,

    @SerializedName("plays") val plays: List<GamePlayerResult>

): BaseEntity(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameResultDialogData> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isOver)
        // The count written before the players tells createFromParcel how many GamePlayerResult
        // entries to read back.
        dest.writeInt(plays.size)
        plays.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<GameResultDialogData> {
        override fun createFromParcel(parcel: Parcel): GameResultDialogData {
            val isOver = parcel.readInt()
            val plays = mutableListOf<GamePlayerResult>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(GamePlayerResult.CREATOR.createFromParcel(parcel))
                }
            }

            return GameResultDialogData(isOver = isOver, plays = plays)
        }

        override fun newArray(size: Int): Array<GameResultDialogData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Only the value 1 counts as over; 0, 2 or any other number gives false.
     */
    val isGameOver: Boolean
        get() = isOver == 1
}
