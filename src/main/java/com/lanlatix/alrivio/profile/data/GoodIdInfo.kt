/*
 * Holds a user's special id with the owner uid and an expire value. Gson deserializes it using the
 * serialized names, and it is passed between components as a Parcelable.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 用户靓号信息
 *
 * @param goodId 靓号ID
 * @param uid 用户ID
 * @param expire 过期时间
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
public data class GoodIdInfo(
    @SerializedName(value = "goodId") public val goodId: Int,
    @SerializedName(value = "uid") public val uid: Long,
    @SerializedName(value = "expire") public val expire: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order int, long, long must mirror createFromParcel, which reads goodId, uid and expire
     * back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goodId)
        out.writeLong(uid)
        out.writeLong(expire)
    }

    public class GoodIdInfoCreator : Parcelable.Creator<GoodIdInfo> {

        override fun createFromParcel(parcel: Parcel): GoodIdInfo {
            return GoodIdInfo(parcel.readInt(), parcel.readLong(), parcel.readLong())
        }

        /**
         * Returns an all-null array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<GoodIdInfo?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GoodIdInfo> = GoodIdInfoCreator()
    }
}
