/*
 * Holds the energy state decoded from JSON under the keys energy, todayLimit and
 * nextAddCountdownSec. It can also be written to a Parcel and rebuilt from one, so it can be
 * passed between Android components.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GuessGameToadyEnergyRes(
    @SerializedName("energy")
    val energy: Int,
    @SerializedName("todayLimit")
    val todayLimit: Boolean,
    @SerializedName("nextAddCountdownSec")
    val nextAddCountdownSec: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(energy)
            // The flag is written as the int 1 or 0, and createFromParcel turns any nonzero value
            // back into true.
            writeInt(if (todayLimit) 1 else 0)
            writeLong(nextAddCountdownSec)
        }
    }

    companion object CREATOR : Parcelable.Creator<GuessGameToadyEnergyRes> {
        override fun createFromParcel(source: Parcel): GuessGameToadyEnergyRes {
            return source.run {
                // The reads must match the write order exactly: int, int, then long. Swapping any
                // two would corrupt every field after them.
                GuessGameToadyEnergyRes(readInt(), readInt() != 0, readLong())
            }
        }

        override fun newArray(size: Int): Array<GuessGameToadyEnergyRes?> {
            return arrayOfNulls(size)
        }
    }
}
