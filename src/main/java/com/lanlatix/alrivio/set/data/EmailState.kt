/*
 * Carries an email binding status and mail account, parsed from JSON through a reflective Gson
 * adapter factory and passed between components as a Parcelable.
 */
package com.lanlatix.alrivio.set.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmailState(
    @SerializedName("status")
    val status: Boolean,

    @GsonNullable
    @SerializedName("mailAccount")
    val mailAccount: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailState> {
            override fun createFromParcel(parcel: Parcel): EmailState {
                // Reads the fields in the same order that writeToParcel writes them, so changing
                // one side without the other corrupts the data; any nonzero int reads as true.
                return EmailState(parcel.readInt() != 0,parcel.readString())
            }

            override fun newArray(size: Int): Array<EmailState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (status) 1 else 0)
        // A null mailAccount is written and read back as null, not as the empty default.
        dest.writeString(mailAccount)
    }

}
