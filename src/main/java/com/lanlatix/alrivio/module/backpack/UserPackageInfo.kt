/*
 * Holds one backpack item, which Gson fills from JSON through the reflective factory, and moves it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * the same order: id, type, linkId, value, num, img, a presence flag and then goodsType,
 * intimacyType, and a presence flag and then extraConfig. A flag of 0 means null. A flag of 1
 * means the value follows it.
 */
package com.lanlatix.alrivio.module.backpack

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserPackageInfo(
    @SerializedName("id") val id: Long, // 商品id
    @SerializedName("type") val type: Int, // 商品类型
    @SerializedName("linkId") val linkId: Int, // 关联id
    @SerializedName("value") val value: Long, // 价值
    @SerializedName("num") val num: Int, // 数量
    @SerializedName("img") val img: String, // 图片url
    @SerializedName("goodsType") @GsonNullable val goodsType: Int?,
    @SerializedName("intimacyType") val intimacyType: Int = 0,  // 亲密关系类型
    @SerializedName("extraConfig") @GsonNullable val extraConfig: GoodsExtraConfig?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPackageInfo> = object : Parcelable.Creator<UserPackageInfo> {
            override fun createFromParcel(parcel: Parcel): UserPackageInfo {
                // Kotlin evaluates arguments left to right, so each read takes the next value in
                // the order writeToParcel wrote them. The !! on img throws if the parcel holds a
                // null string.
                return UserPackageInfo(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else GoodsExtraConfig.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<UserPackageInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Compares the raw type code with the CUSTOM_ID entry's code.
     */
    val isCustomId get() = type == PackageItemType.CUSTOM_ID.type

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(type)
        parcel.writeInt(linkId)
        parcel.writeLong(value)
        parcel.writeInt(num)
        parcel.writeString(img)
        // With goodsType = 5, this writes 1 and then 5. With null, it writes only 0, and the
        // reader skips the second readInt.
        if (goodsType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goodsType)
        }
        parcel.writeInt(intimacyType)
        // The bytes of extraConfig come right after its flag, so GoodsExtraConfig.CREATOR has to
        // consume exactly what this writeToParcel call produces.
        if (extraConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraConfig.writeToParcel(parcel, flags)
        }
    }
}
