/*
 * Carries a theme's level and its room decoration. It is built either from a JSON string through
 * parse or from a Parcel through ThemeExtraConfigInfoCreator. The parcel layout is the level as an
 * int, followed by the nested RoomDecorateInfo.
 */
package com.lanlatix.alrivio.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.data.json.gson
import com.google.gson.annotations.SerializedName

data class ThemeExtraConfigInfo(
    @SerializedName("level") val level: Int,
    @SerializedName("roomDecorateInfo") val roomDecorateInfo: RoomDecorateInfo
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        roomDecorateInfo.writeToParcel(parcel, flags)
    }

    class ThemeExtraConfigInfoCreator: Parcelable.Creator<ThemeExtraConfigInfo> {
        override fun createFromParcel(parcel: Parcel): ThemeExtraConfigInfo {
            // Named arguments are evaluated in the order written, so the level is read before the
            // room decoration, as writeToParcel expects.
            return ThemeExtraConfigInfo(
                level = parcel.readInt(),
                roomDecorateInfo = RoomDecorateInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ThemeExtraConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ThemeExtraConfigInfoCreator()

        /**
         * Returns null for null or empty input, and also for any exception Gson throws, such as on
         * malformed JSON.
         */
        fun parse(content: String?): ThemeExtraConfigInfo? {
            if (content.isNullOrEmpty()) return null
            return try {
                gson.fromJson(content, ThemeExtraConfigInfo::class.java)
            } catch (e: Exception){
                null
            }
        }
    }
}
