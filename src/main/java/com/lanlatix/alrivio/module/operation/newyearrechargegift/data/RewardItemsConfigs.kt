/*
 * Carries the three frame and background strings for a reward item. Gson fills it from JSON, and
 * it is parcelled by writing the three strings in declaration order.
 */
package com.lanlatix.alrivio.module.operation.newyearrechargegift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RewardItemsConfigs(
    @SerializedName("frameUrl")
    val frameUrl: String,
    @SerializedName("frameIcon")
    val frameIcon: String,
    @SerializedName("itemBackgroundUrl")
    val itemBackgroundUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(frameUrl)
            writeString(frameIcon)
            writeString(itemBackgroundUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<RewardItemsConfigs> {
        /**
         * Kotlin evaluates the arguments left to right, so the three reads line up with the write
         * order. A null string fails at !! rather than producing an object with a null field.
         */
        override fun createFromParcel(parcel: Parcel): RewardItemsConfigs = RewardItemsConfigs(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RewardItemsConfigs?> = arrayOfNulls(size)
    }
}
