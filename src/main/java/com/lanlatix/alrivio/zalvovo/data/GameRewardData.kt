/*
 * Holds a rank and its reward, which Gson reads from the keys "rank" and "reward" and which can
 * pass through an Android Parcel as two ints.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameRewardData(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("reward")
    val reward: Int
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A Parcel stores no field names, so createFromParcel must read the values back in this same
     * order: rank, then reward.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rank)
        out.writeInt(reward)
    }

    companion object CREATOR : Parcelable.Creator<GameRewardData> {
        override fun createFromParcel(parcel: Parcel): GameRewardData {
            return GameRewardData(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Used by the Parcelable framework to size arrays; entries start as null.
         */
        override fun newArray(size: Int): Array<GameRewardData?> {
            return arrayOfNulls(size)
        }
    }
}
