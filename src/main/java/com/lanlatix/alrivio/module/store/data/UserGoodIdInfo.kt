/*
 * Holds a good ID, user ID and expiry value as a record that Gson maps by the SerializedName keys
 * and that can also travel in an Android Parcel. The class is routed through the adapter factory
 * named in JsonAdapter.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodIdInfo(
    @SerializedName("goodId") val goodId: Long, // 物品ID
    @SerializedName("uid") val uid: Long, // 用户ID
    @SerializedName("expire") val expire: Long // 到期时间
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order of goodId, uid, then expire, because Parcel values
     * carry no names and a swapped order would silently mix the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(goodId)
        parcel.writeLong(uid)
        parcel.writeLong(expire)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, because Android's Parcelable machinery looks up that
     * field to rebuild instances.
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
