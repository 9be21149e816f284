/*
 * Carries seqId, uid and coins for a roulette room-owner rebate notice. The values are read from
 * JSON, and the object can be passed between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteRoomOwnerRebateNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("coins")
    val coins: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The values are written as long, long, int. createFromParcel must read them in this
        // order, because seqId and uid are both Long and a swap would not be caught when
        // compiling.
        dest.writeLong(seqId)
        dest.writeLong(uid)
        dest.writeInt(coins)
    }

    companion object CREATOR : Parcelable.Creator<RouletteRoomOwnerRebateNotify> {
        override fun createFromParcel(
            parcel: Parcel): RouletteRoomOwnerRebateNotify {
            return RouletteRoomOwnerRebateNotify(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RouletteRoomOwnerRebateNotify?> {
           return arrayOfNulls(size)
        }
    }
}
