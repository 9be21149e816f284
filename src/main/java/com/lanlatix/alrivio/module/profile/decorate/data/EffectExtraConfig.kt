/*
 * Carries one dynamic replacement for an effect animation: a type code, a key, a value, an
 * optional pixel size and a color. It is parsed from JSON, and its Parcelable form is written by
 * hand, so createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EffectExtraConfig(
    @Must
    @SerializedName("type") val type: Int,
    @Must
    @SerializedName("key") val key: String,
    @Must
    @SerializedName("value") val value: String,
    @GsonNullable
    @SerializedName("sizePx") val sizePx: Int?,
    @SerializedName("color") val color: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EffectExtraConfig> {
            override fun createFromParcel(parcel: Parcel): EffectExtraConfig {
                return EffectExtraConfig(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EffectExtraConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(key)
        dest.writeString(value)
        if (sizePx == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sizePx)
        }
        dest.writeString(color)
    }
}
