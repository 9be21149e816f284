/*
 * Holds roulette settings read from JSON: limitNum and two float rebates. It is passed between
 * Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteConfigInfo(
    @SerializedName("limitNum")
    val limitNum: Int,
    @SerializedName("officialRebate")
    val officialRebate: Float,
    @SerializedName("ownerRebate")
    val ownerRebate: Float
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The values are written as int, float, float. createFromParcel reads the same types in
        // the same order, because a Parcel stores neither field names nor types.
        dest.writeInt(limitNum)
        dest.writeFloat(officialRebate)
        dest.writeFloat(ownerRebate)
    }

    companion object CREATOR : Parcelable.Creator<RouletteConfigInfo> {
        override fun createFromParcel(
            parcel: Parcel): RouletteConfigInfo {
            // officialRebate and ownerRebate are both Float. An argument mix-up here would compile
            // and run, but the two rebates would change places.
            return RouletteConfigInfo(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<RouletteConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

}
