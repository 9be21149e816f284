/*
 * Holds one gift goods entry that Gson parses from JSON and that Android components pass around as
 * a Parcelable. Gson maps JSON keys through the SerializedName annotations, so the coins key fills
 * goldCoins and url fills dynamicResourceUrl. writeToParcel and GiftGoodsInfoCreator must keep the
 * same field order. The ringDesc JSON string is parsed into a RingDescInfo lazily through
 * parseRingDesc.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ringdesc.RingDescInfo

/**
 * Deserialized through the extended reflective adapter factory instead of Gson's default
 * reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftGoodsInfo(
    @SerializedName(value = "goodsId")
    val goodsId: Int, //商品ID
    @SerializedName(value = "goodsType")
    val goodsType: Int, //商品类型
    @SerializedName(value = "img")
    val img: String, //图片
    @SerializedName(value = "intimacyType")
    val intimacyType: Int, //亲密度
    @SerializedName(value = "num")
    var num: Int, //数量
    @SerializedName(value = "coins")
    val goldCoins: Int, //礼物价值
    @SerializedName(value = "url")
    val dynamicResourceUrl: String,
    @GsonNullable
    @SerializedName(value = "extraConfig")
    val extraConfig: GoodsExtraConfig?,
    @GsonNullable
    @SerializedName(value = "ringDesc")
    val ringDesc: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftGoodsInfo> = GiftGoodsInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this order, so any change on one side must be mirrored on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(goodsId)
        dest.writeInt(goodsType)
        dest.writeString(img)
        dest.writeInt(intimacyType)
        dest.writeInt(num)
        dest.writeInt(goldCoins)

        dest.writeString(dynamicResourceUrl)
        // extraConfig may be null; writeParcelable records the null, and readParcelable then
        // returns null for it.
        dest.writeParcelable(extraConfig, flags)
        dest.writeString(ringDesc)
    }

    class GiftGoodsInfoCreator : Parcelable.Creator<GiftGoodsInfo> {
        override fun createFromParcel(parcel: Parcel): GiftGoodsInfo {
            return GiftGoodsInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(GiftGoodsInfo::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftGoodsInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Parsed from ringDesc on first access and cached.
    var parseRingDesc: RingDescInfo? = null
        get() {
            // Parses on the first read and caches the result; a null result is not cached, so
            // later reads try parsing again. Declared in the body, this property is left out of
            // equals, hashCode and the parcel.
            if (field == null) {
                field = ringDesc.froJsonErrorNull<RingDescInfo>()
            }
            return field
        }
}
