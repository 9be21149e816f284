/*
 * Holds a theme's level and room decoration info, built from JSON via the shared Gson instance or
 * rebuilt from a Parcel; writeToParcel and the creator must keep the same field order.
 */
package com.lanlatix.alrivio.module.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.data.json.getGson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ThemeExtraConfigInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("roomDecorateInfo")
    val roomDecorateInfo: RoomDecorateInfo
) : Parcelable {
    companion object {
        fun parse(jsonStr: String?): ThemeExtraConfigInfo? {
            jsonStr ?: return null
            // Null, empty or malformed JSON all return null rather than throwing.
            if (jsonStr.isEmpty()) return null
            return try {
                getGson().fromJson(jsonStr, ThemeExtraConfigInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ThemeExtraConfigInfo> = ExtraConfigCreator()
    }


    class ExtraConfigCreator : Parcelable.Creator<ThemeExtraConfigInfo> {
        override fun createFromParcel(source: Parcel) = ThemeExtraConfigInfo(
            source.readInt(),
            parcelableCreator<RoomDecorateInfo>().createFromParcel(source),
        )

        override fun newArray(size: Int) = arrayOfNulls<ThemeExtraConfigInfo>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(level)
        // Must follow the level int, mirroring the read order in createFromParcel.
        roomDecorateInfo.writeToParcel(dest, flags)
    }
}
