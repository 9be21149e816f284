/*
 * Carries a red packet cover effect item read from JSON, made up of its goods id, name, image URLs
 * and expiry, and lets it travel through a Parcel. writeToParcel writes the fields in declaration
 * order, and RedPacketCoverEffectConfigCreator reads them back in that same order. Adding or
 * reordering a field means changing both sides together.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketCoverEffectConfig(
    /** 商品Id */
    @SerializedName("goodsId")
    val goodsId: Long,
    /** 商品名称 */
    @SerializedName("goodsName")
    val goodsName: String,
    @SerializedName("url")
    val url: String,
    /** 动态资源 */
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    /** 外框 */
    @SerializedName("frameUrl")
    val frameUrl: String,
    /** 有效期 */
    @SerializedName("expireTime")
    val expireTime: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketCoverEffectConfig> = RedPacketCoverEffectConfigCreator()
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) = parcel.run {
        writeLong(goodsId)
        writeString(goodsName)
        writeString(url)
        writeString(dynamicResourceUrl)
        writeString(frameUrl)
        writeInt(expireTime)
        Unit
    }

    override fun describeContents() = 0

    class RedPacketCoverEffectConfigCreator : Parcelable.Creator<RedPacketCoverEffectConfig> {
        /**
         * Each string is asserted non-null with !!, so a parcel holding a null for any of the four
         * string fields throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): RedPacketCoverEffectConfig =
            parcel.run { RedPacketCoverEffectConfig(
                readLong(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt()
            ) }

        override fun newArray(size: Int): Array<RedPacketCoverEffectConfig?> = arrayOfNulls(size)

    }
}
