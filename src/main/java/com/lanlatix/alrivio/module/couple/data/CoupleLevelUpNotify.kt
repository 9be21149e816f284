/*
 * A level-up notice for two users, built by Gson from JSON and also Parcelable. Each field is
 * bound to its JSON key by @SerializedName.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this class through ExtReflectiveTypeAdapterFactory rather than its default
 * reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleLevelUpNotify(
    /**
     * 新的亲密度等级
     */
    @SerializedName("level")
    val level: Int,
    /**
     * 开通者
     */
    @SerializedName("uid")
    val uid: Long,
    /**
     * 伴侣
     */
    @SerializedName("otherUid")
    val otherUid: Long,
    /**
     * 开通者名字
     */
    @SerializedName("name")
    val name: String,
    /**
     * 伴侣名字
     */
    @SerializedName("otherName")
    val otherName: String,
    /**
     * 开通者头像
     */
    @SerializedName("avatar")
    val avatar: String,
    /**
     * 伴侣头像
     */
    @SerializedName("otherAvatar")
    val otherAvatar: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes level, both uids, then the four strings; createFromParcel must read in exactly this
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(level)
            writeLong(uid)
            writeLong(otherUid)
            writeString(name)
            writeString(otherName)
            writeString(avatar)
            writeString(otherAvatar)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoupleLevelUpNotify> {
        override fun createFromParcel(parcel: Parcel): CoupleLevelUpNotify {
            // Each string read is asserted with !!, so a parcel holding a null string throws
            // instead of building the object.
            return CoupleLevelUpNotify(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CoupleLevelUpNotify?> {
            return arrayOfNulls(size)
        }
    }
}
