/*
 * Holds one room red packet's state, decoded from JSON by Gson through the given adapter factory
 * and passed between Android components as a Parcelable. The private Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them. effectConfig is preceded by a 0/1
 * flag so that a missing cover effect can be read back as null. getSenderAvatarUrl picks which
 * image address to show.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketInfo(
    @SerializedName("redPacketId") val redPacketId: String, // 红包编号
    @SerializedName("sender") val sender: Long, // 发送者uid
    @SerializedName("maxGrabNum") val maxGrabNum: Int, // 红包能抢的次数
    @SerializedName("grabedNum") val grabbedNum: Int, // 已抢次数
    @SerializedName("coinValue") val coinValue: Int, // 红包金额
    @SerializedName("coinGrabedValue") val coinGrabbedValue: Int, // 已抢金额
    @SerializedName("redPacketTime") val redPacketTime: Long, // 红包时间
    @SerializedName("senderNick") var senderName: String = "",
    @SerializedName("senderUrlImg") var senderAvatar: String = "",
    @SerializedName("senderDynamicUrl") @GsonNullable val senderDynamicUrl: String? = "",
    @SerializedName("isMeOpen") var isMeOpen: Boolean = false, // 是否已拆过
    @SerializedName("effectConfig") @GsonNullable var effectConfig: RedPacketCoverEffectConfig? = null
) : Parcelable {
    /**
     * The !! on the first three strings relies on their non-null Kotlin types having been written,
     * while senderDynamicUrl is read back as nullable.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else RedPacketCoverEffectConfig.CREATOR.createFromParcel(parcel),
    )

    fun getSenderAvatarUrl(): String {
        // If senderDynamicUrl is null or "", senderAvatar is returned; if it is any other string,
        // that string wins.
        return if (senderDynamicUrl.isNullOrEmpty()) senderAvatar else senderDynamicUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redPacketId)
        parcel.writeLong(sender)
        parcel.writeInt(maxGrabNum)
        parcel.writeInt(grabbedNum)
        parcel.writeInt(coinValue)
        parcel.writeInt(coinGrabbedValue)
        parcel.writeLong(redPacketTime)
        parcel.writeString(senderName)
        parcel.writeString(senderAvatar)
        parcel.writeString(senderDynamicUrl)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (isMeOpen) 1 else 0)
        // The flag is written before the payload, so the reader knows whether to call
        // RedPacketCoverEffectConfig.CREATOR.
        if (effectConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call is needed because effectConfig is a var, which Kotlin cannot
            // smart-cast after the null check.
            effectConfig?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Android looks up for
     * Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<RedPacketInfo> {
        override fun createFromParcel(parcel: Parcel): RedPacketInfo {
            return RedPacketInfo(parcel)
        }

        override fun newArray(size: Int): Array<RedPacketInfo?> {
            return arrayOfNulls(size)
        }
    }


}
