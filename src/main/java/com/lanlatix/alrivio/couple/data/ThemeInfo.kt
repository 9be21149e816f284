/*
 * Describes one theme skin that Gson reads and Parcel carries, and it also serves as a
 * LoveHouseTheme item. themeId 0 marks the default skin. status is the only mutable field.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import v7.LoveHouseTheme

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ThemeInfo(
    @SerializedName("themeId")
    val themeId: Long = 0L,
    @SerializedName("themeImg")
    val themeImg: String,
    @SerializedName("cpLevel")
    val cpLevel: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("disable")
    val disable: Boolean
) : Parcelable,LoveHouseTheme {

    /**
     * 是否是默认皮肤
     */
    fun isDefault(): Boolean {
        // Only id 0 counts as default; any other id, including a negative one, gives false.
        return themeId == 0L
    }

    /**
     * Uses data-class equality, so a changed status or image on the same id counts as a content
     * change.
     */
    override fun areContentsTheSame(newItem: LoveHouseTheme): Boolean {
        // A newItem of any other LoveHouseTheme type is never equal to a ThemeInfo, so it always
        // counts as changed.
        return this == newItem
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(themeId)
        out.writeString(themeImg)
        out.writeInt(cpLevel)
        out.writeInt(status)
        // disable is stored as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (disable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ThemeInfo> {
        /**
         * Reads fields in the order writeToParcel wrote them; themeImg uses !!, so a null string
         * there throws.
         */
        override fun createFromParcel(parcel: Parcel): ThemeInfo {
            return ThemeInfo(
                themeId = parcel.readLong(),
                themeImg = parcel.readString()!!,
                cpLevel = parcel.readInt(),
                status = parcel.readInt(),
                disable = (parcel.readInt() != 0),
            )
        }

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
