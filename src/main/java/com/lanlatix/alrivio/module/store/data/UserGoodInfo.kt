/*
 * Holds one user-owned good with its name, type, status, owner, expiry and several resource URLs,
 * plus a scale ratio. Gson maps it by the SerializedName keys through the adapter factory named in
 * JsonAdapter. The same object can be passed between Android components as a Parcel. Parceling
 * relies on writeToParcel and the parcel constructor handling the eleven fields in one identical
 * order.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodInfo(
    @SerializedName("goodsName") val goodsName: String,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("goodsId") val goodsId: Long,
    @SerializedName("goodsType") val goodsType: Int,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("status") var status: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("url") val url: String,
    @SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,
    @SerializedName("scaleRatio") val scaleRatio: Float,
    @SerializedName("coverUrl") val coverUrl: String,
) : Parcelable {
    /**
     * Reads follow writeToParcel's order exactly; each string read is forced non-null with !!, so
     * a parcel holding a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsName)
        parcel.writeLong(expireTime)
        parcel.writeLong(goodsId)
        parcel.writeInt(goodsType)
        parcel.writeString(previewUrl)
        // status is the only var field, so a copy built from the parcel gets whatever value it
        // held at write time.
        parcel.writeInt(status)
        parcel.writeLong(uid)
        parcel.writeString(url)
        parcel.writeString(dynamicResourceUrl)
        parcel.writeFloat(scaleRatio)
        parcel.writeString(coverUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds this companion by its CREATOR name and uses it to
     * rebuild instances and to size arrays.
     */
    companion object CREATOR : Parcelable.Creator<UserGoodInfo> {
        override fun createFromParcel(parcel: Parcel): UserGoodInfo {
            return UserGoodInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserGoodInfo?> {
            return arrayOfNulls(size)
        }
    }
}
