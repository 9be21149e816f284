/*
 * Holds one button's action link, background image and icon. It is read from JSON by field name
 * and passed between Android components as a Parcelable. In the parcel it is stored as three
 * strings in declaration order, and the private constructor reads them back in that same order.
 */
package com.lanlatix.alrivio.module.operation.newyearrechargegift.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ButtonConfigs(
        @SerializedName("buttonActionUrl")
        val buttonActionUrl: String,
        @SerializedName("buttonBackgroundUrl")
        val buttonBackgroundUrl: String,
        @SerializedName("buttonIcon")
        val buttonIcon: String): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonConfigs> {
            override fun createFromParcel(parcel: Parcel): ButtonConfigs {
                return ButtonConfigs(parcel)
            }

            override fun newArray(size: Int): Array<ButtonConfigs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each readString result is asserted non-null with !!, so a parcel holding a null string here
     * throws NullPointerException instead of building an object with a null field.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buttonActionUrl)
        dest.writeString(buttonBackgroundUrl)
        dest.writeString(buttonIcon)
    }
}
