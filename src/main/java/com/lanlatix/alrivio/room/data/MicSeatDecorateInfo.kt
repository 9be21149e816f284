/*
 * Optional foreground and background resource URLs for a mic seat decoration, read from JSON
 * through Gson and passed between components as a Parcelable.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson uses ExtReflectiveTypeAdapterFactory for this class in place of its default adapter, and
 * both fields may end up null.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatDecorateInfo(
    @GsonNullable
    @SerializedName("fgResUrl")
    val fgResUrl: String? = null,
    @GsonNullable
    @SerializedName("bgResUrl")
    val bgResUrl: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes fgResUrl before bgResUrl, and createFromParcel must read them in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fgResUrl)
        out.writeString(bgResUrl)
    }

    companion object CREATOR : Parcelable.Creator<MicSeatDecorateInfo> {
        /**
         * Both reads may return null with no assertion, so a missing URL comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): MicSeatDecorateInfo {
            return MicSeatDecorateInfo(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MicSeatDecorateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
