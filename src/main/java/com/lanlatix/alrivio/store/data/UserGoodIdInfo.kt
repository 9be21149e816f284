/*
 * Records that a user holds one good, with its uid and expiry, parsed by Gson and passed between
 * components as a Parcelable.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodIdInfo(
    @SerializedName("goodId")
    val goodId: Long, // 商品ID
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long, // 有效期
) : Parcelable {
    /**
     * Reads the three longs in the order writeToParcel writes them: goodId, uid, expire.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(goodId)
        parcel.writeLong(uid)
        parcel.writeLong(expire)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives it the static field Android looks up to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserGoodIdInfo> {
        override fun createFromParcel(parcel: Parcel): UserGoodIdInfo {
            return UserGoodIdInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserGoodIdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
