/*
 * Describes one extra element, an image or a text, drawn on an effect. It is read from JSON and
 * passed on as a Parcelable. writeToParcel and EffectExtraConfigCreator share one field order, and
 * sizePx is the only optional value, stored behind a presence flag.
 */
package com.lanlatix.alrivio.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EffectExtraConfig(
    @Must @SerializedName("type") val type: Int, //0,图片; 1,文案
    @Must @SerializedName("key") val key: String, //资源标识 type = 0, 图片地址; type = 1, 文案内容
    @Must @SerializedName("value") val value: String,//渲染标识, type = 0, 可以为空（需适配图片大小）; type = 1, ”宽调整； 宽高”
    @GsonNullable @SerializedName("sizePx") val sizePx: Int?,//文本大小（单位 px ）
    @SerializedName("color") val color: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(key)
        out.writeString(value)
        // The let block runs before the outer writeInt, so a sizePx of 12 writes 1 and then 12,
        // while null skips the block and writes only 0.
        out.writeInt(sizePx?.let {
            out.writeInt(1)
            sizePx
        } ?: 0)
        out.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectExtraConfig> = EffectExtraConfigCreator()
    }

    class EffectExtraConfigCreator : Parcelable.Creator<EffectExtraConfig> {
        override fun createFromParcel(parcel: Parcel): EffectExtraConfig {
            // Reads type, key, value, the optional sizePx and color in write order; a 0 flag means
            // no size int follows, and each !! throws if a string came back null.
            return EffectExtraConfig(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!, 
            )
        }

        override fun newArray(size: Int): Array<EffectExtraConfig?> {
            return arrayOfNulls(size)
        }
    }
}
