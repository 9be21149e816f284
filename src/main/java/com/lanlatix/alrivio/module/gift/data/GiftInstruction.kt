/*
 * Holds a gift's instruction icon link and description, each in a Chinese and an English variant.
 * It is read from JSON through a custom adapter factory and is parcelable as four strings.
 * getDescBy and getIconBy pick the variant by language code. Any code other than exactly "en"
 * falls back to the Chinese fields.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftInstruction(
    // 中文icon链接
    @Must @SerializedName("icon")
    val iconUrl: String,
    // 中文描述
    @Must @SerializedName("desc")
    val desc: String,
    // 英文icon链接
    @SerializedName("enIcon")
    val enIconUrl: String,
    // 英文描述
    @SerializedName("enDesc")
    val enDesc: String
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The match is exact and case-sensitive, so "EN" or "en-US" returns the Chinese desc.
     */
    fun getDescBy(language: String): String {
        return if (language == "en") enDesc else desc
    }

    fun getIconBy(language: String): String {
        return if (language == "en") enIconUrl else iconUrl
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(desc)
        dest.writeString(enIconUrl)
        dest.writeString(enDesc)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftInstruction> {
            // Reads the four strings in the order writeToParcel wrote them. Any null read throws
            // through !!.
            override fun createFromParcel(parcel: Parcel) = GiftInstruction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GiftInstruction>(size)
        }
    }
}
