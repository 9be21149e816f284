/*
 * Backpack entry that Gson reads through ExtReflectiveTypeAdapterFactory and that moves between
 * components as a Parcelable. Its type holds a PackageItemType code. The parcel form writes the
 * fields in declaration order, with a presence flag before goodsType, and the private constructor
 * must read them back in the same order.
 */
package com.lanlatix.alrivio.backpack

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.alrivio.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserPackageInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: Int, //类型，详见PackageItemType
    @SerializedName("linkId") val linkId: Int,
    @SerializedName("value") val value: Long,
    @SerializedName("num") val num: Int,
    @SerializedName("img") val img: String,
    @GsonNullable @SerializedName("goodsType") val goodsType: Int?,
    @SerializedName("intimacyType") val intimacyType: Int = 0,
    @GsonNullable @SerializedName("extraConfig") val extraConfig: GoodsExtraConfig?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserPackageInfo> {
        override fun createFromParcel(parcel: Parcel): UserPackageInfo {
            return UserPackageInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserPackageInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when type equals 3, the CUSTOM_ID code.
     */
    fun isCustomId(): Boolean {
        if (type == PackageItemType.CUSTOM_ID.type) {
            return true
        }
        return false
    }

    /**
     * Named arguments are evaluated in the order they are listed, which matches writeToParcel, and
     * a null img in the parcel makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        type = parcel.readInt(),
        linkId = parcel.readInt(),
        value = parcel.readLong(),
        num = parcel.readInt(),
        img = parcel.readString()!!,
        goodsType = if (parcel.readInt() == 0) null else parcel.readInt(),
        intimacyType = parcel.readInt(),
        extraConfig = parcel.readParcelable(UserPackageInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(type)
        parcel.writeInt(linkId)
        parcel.writeLong(value)
        parcel.writeInt(num)
        parcel.writeString(img)
        // A flag of 0 means null and a flag of 1 means a value follows, so goodsType 5 is written
        // as the ints 1 then 5 and a null goodsType as a single 0.
        if (goodsType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goodsType)
        }
        parcel.writeInt(intimacyType)
        // extraConfig may be null, and the constructor reads it back with this class's class
        // loader.
        parcel.writeParcelable(extraConfig, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
