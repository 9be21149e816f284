/*
 * Holds three optional integer settings, each of which may be null after JSON parsing. Parcel has
 * no nullable int, so writeToParcel writes a flag int before each field and writes the value only
 * when the field is present. CREATOR reads the same flag-then-value pattern in the same field
 * order.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserSvipConfigInfo(
    @SerializedName("chatBubble")
    @GsonNullable
    val chatBubble: Int?,
    @SerializedName("micDynamic")
    @GsonNullable
    val micDynamic: Int?,
    @GsonNullable
    @SerializedName("follow")
    val follow: Int?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserSvipConfigInfo> {
            // Each value is preceded by a presence flag: 0 means null
            override fun createFromParcel(parcel: Parcel): UserSvipConfigInfo = UserSvipConfigInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
            override fun newArray(size: Int): Array<UserSvipConfigInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: chatBubble = 5 writes 1 then 5, while null writes only 0. With null the parcel
        // is one int shorter, and the reader reads no value after that flag.
        chatBubble.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        micDynamic.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        follow.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int = 0
}
