/*
 * Holds one dynamic replacement for a gift's static entry, read from JSON by field name and sent
 * between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same order: key, value, type, an optional sizePx, then color.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @param key 静态表中对应的key
 * @param value 动态的文字或者文字对应的图片，当type==1的时候需要用到
 * @param type 0 图片 ，1 文字
 * @param sizePx 文字大小，仅当type == 1时赋值才有意义（px) (选填)
 * @param color 字体颜色，仅当type == 1 时赋值才有意义 （选填）
 */
data class GiftDynamicEntity(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("type")
    val type: Int,
    @GsonNullable
    @SerializedName("sizePx")
    val sizePx: Int?,
    @GsonNullable
    @SerializedName("color")
    val color: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        dest.writeInt(type)
        // presence marker followed by the value
        if (sizePx == null) {
            // A 0 marks sizePx as absent and no value follows. A non-null 24 is written as the two
            // ints 1 and 24.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sizePx)
        }
        // Parcel strings may be null, so a missing color needs no marker of its own.
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftDynamicEntity> {
            override fun createFromParcel(parcel: Parcel): GiftDynamicEntity {
                // Reads back in write order. The second int is read only when the marker is
                // nonzero, which keeps color aligned when sizePx was null. A null key or value
                // throws through !!.
                return GiftDynamicEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GiftDynamicEntity?> = arrayOfNulls(size)
        }
    }
}
