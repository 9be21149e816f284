/*
 * Describes one sent red packet from history, filled from JSON by Gson through the reflective
 * adapter factory and passed around as a Parcelable. Some JSON names differ from the property
 * names: senderNick maps to senderName, senderUrlImg to senderAvatar and sendTs to sendTime.
 * senderAvatarUrl prefers the dynamic avatar, and the two parcel methods share one field order.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@Keep
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketHistoryRecord(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("senderNick")
    var senderName: String = "",
    @SerializedName("senderUrlImg")
    var senderAvatar: String = "",
    @GsonNullable
    @SerializedName("senderDynamicUrl")
    val senderDynamicUrl: String ?= "",
    @SerializedName("sendTs")
    val sendTime: Long,
    @SerializedName("refundCoin")
    val refundCoin: Int,
    @SerializedName("roomId")
    var roomId: Long,
) : Parcelable {

    /**
     * Uses senderAvatar only when senderDynamicUrl is null or empty, so a whitespace-only dynamic
     * URL is still returned as is.
     */
    val senderAvatarUrl: String
        get() = if (senderDynamicUrl.isNullOrEmpty()) senderAvatar else senderDynamicUrl

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redPacketId)
        dest.writeLong(sender)
        dest.writeString(senderName)
        dest.writeString(senderAvatar)
        dest.writeString(senderDynamicUrl)
        dest.writeLong(sendTime)
        dest.writeInt(refundCoin)
        dest.writeLong(roomId)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<RedPacketHistoryRecord> {
        /**
         * Mirrors writeToParcel's order of eight fields; senderDynamicUrl is the only string read
         * without !!, so a null value passes through.
         */
        override fun createFromParcel(parcel: Parcel): RedPacketHistoryRecord {
            return RedPacketHistoryRecord(
                redPacketId = parcel.readString()!!,
                sender = parcel.readLong(),
                senderName = parcel.readString()!!,
                senderAvatar = parcel.readString()!!,
                senderDynamicUrl = parcel.readString(),
                sendTime = parcel.readLong(),
                refundCoin = parcel.readInt(),
                roomId = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<RedPacketHistoryRecord?> {
            return arrayOfNulls(size)
        }
    }
}
