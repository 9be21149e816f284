/*
 * Holds one player's game result of id, coin and win, read from JSON with Gson and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order, a long and then two ints, or the values land in the wrong fields.
 */
package com.lanlatix.alrivio.data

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
    val win: Int
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(coin)
        out.writeInt(win)
    }

    class Creator : android.os.Parcelable.Creator<com.lanlatix.alrivio.data.GamePlayerResult> {
        override fun createFromParcel(parcel: Parcel): com.lanlatix.alrivio.data.GamePlayerResult {
            return com.lanlatix.alrivio.data.GamePlayerResult(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<com.lanlatix.alrivio.data.GamePlayerResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayerResult> = Creator()
    }
}
