/*
 * Holds one theme that Gson reads from JSON and that can be written to an Android Parcel. themeId
 * identifies the item for diffing, while full data-class equality decides whether its contents
 * changed. The parcel write and read must keep the same field order.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this type's adapter through the named factory rather than its default.
 */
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
): Parcelable, DiffItem {

    /**
     * True for themeId 0, the constructor default.
     */
    val isDefault: Boolean
        get() = themeId == 0L

    /**
     * Items match when both are themes with the same themeId.
     */
    override fun areItemsTheSame(item: DiffItem): Boolean {
        return item is ThemeInfo && themeId == item.themeId
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // Uses data-class equality, so image, level, status and disable changes count as changed.
        return this == newItem
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        with(out) {
            writeLong(themeId)
            writeString(themeImg)
            writeInt(cpLevel)
            writeInt(status)
            // disable travels as an Int: 1 for true, 0 for false.
            writeInt(if (disable) 1 else 0)
        }
    }


    companion object CREATOR : Parcelable.Creator<ThemeInfo> {
        override fun createFromParcel(parcel: Parcel): ThemeInfo {
            // Reads fields in the exact order writeToParcel wrote them; a null image string
            // throws.
            return ThemeInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
