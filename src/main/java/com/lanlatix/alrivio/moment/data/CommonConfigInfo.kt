/*
 * Holds one configuration entry, an integer type with a string value, read from JSON through Gson
 * and made Parcelable so it can be passed between Android components.
 */
package com.lanlatix.alrivio.moment.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommonConfigInfo(
    @SerializedName("configType")
    val configType: Int,
    @SerializedName("configValue")
    val configValue: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonConfigInfo> = ConfigInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the type first and then the value; createFromParcel reads them back in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(configType)
        out.writeString(configValue)
    }

    class ConfigInfoCreator : Parcelable.Creator<CommonConfigInfo> {
        /**
         * The !! throws if the string slot holds null, which writeToParcel never writes for a
         * non-null configValue.
         */
        override fun createFromParcel(parcel: Parcel): CommonConfigInfo = CommonConfigInfo(
            parcel.readInt(),
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<CommonConfigInfo?> = arrayOfNulls(size)
    }
}
