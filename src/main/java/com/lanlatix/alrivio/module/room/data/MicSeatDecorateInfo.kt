/*
 * Holds optional foreground and background resource URLs for a mic seat. Gson reads it from JSON,
 * and it is passed as a Parcelable.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson parses this class through ExtReflectiveTypeAdapterFactory rather than its default
 * reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatDecorateInfo(
    @GsonNullable @SerializedName("fgResUrl") val fgResUrl: String? = null,
    @GsonNullable @SerializedName("bgResUrl") val bgResUrl: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, i: Int) {
        // Either string may be null. createFromParcel reads them back in this same order, fgResUrl
        // then bgResUrl.
        out.writeString(fgResUrl)
        out.writeString(bgResUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicSeatDecorateInfo> {
            override fun newArray(size: Int): Array<MicSeatDecorateInfo?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): MicSeatDecorateInfo {
                // No null assertion here, unlike HeadLineInfo, because both properties are
                // nullable.
                return MicSeatDecorateInfo(parcel.readString(), parcel.readString())
            }
        }
    }
}
