/*
 * Holds the url of a mystery package, read from JSON through a custom Gson adapter factory and
 * passed between components as a Parcelable whose parcel form is just that one string.
 */
package com.lanlatix.alrivio.module.operation.bigrmysterypackage.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BigRMysteryPackageInfo(
    @SerializedName("url") @Must val url: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BigRMysteryPackageInfo> = object : Parcelable.Creator<BigRMysteryPackageInfo> {
            override fun createFromParcel(parcel: Parcel): BigRMysteryPackageInfo {
                // Reads back the string that writeToParcel wrote; the !! throws a
                // NullPointerException if a null string is read at this position.
                return BigRMysteryPackageInfo(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BigRMysteryPackageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
