/*
 * Describes one grab of a red packet, filled from JSON by Gson through the reflective adapter
 * factory and passed between components as a Parcelable. grabUserDynamicUrl is the only nullable
 * field. getGrabUserAvatarUrl prefers the dynamic URL over the plain one. writeToParcel and
 * createFromParcel handle the ten fields in one shared order.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 抢红包记录
 */
@Keep
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketGrabRecord(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("grabId")
    val grabId: String,
    @SerializedName("grabUid")
    val grabUid: Long,
    @SerializedName("grabCoin")
    val grabCoin: String,
    @SerializedName("grabTime")
    val grabTime: Long,
    @SerializedName("bestGrab")
    val bestGrab: Boolean,
    /**
     * 发红包的人 uid
     */
    @SerializedName("redPacketSender")
    val redPacketSender: Long,
    @SerializedName("grabUserUrl")
    var grabUserUrl: String = "",
    @GsonNullable
    @SerializedName("grabUserDynamicUrl")
    val grabUserDynamicUrl: String ?= "",
    /**
     * 抢红包的人的昵称
     */
    @SerializedName("grabUserNick")
    var grabUserNick: String = "",
) : Parcelable {

    /**
     * Falls back to grabUserUrl when the dynamic URL is null, empty or whitespace only; for
     * example, dynamic "  " with plain "a.png" gives "a.png".
     */
    fun getGrabUserAvatarUrl() : String {
        return (grabUserDynamicUrl ?: "").let {
            if (it.isBlank()) grabUserUrl else it
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redPacketId)
        dest.writeString(grabId)
        dest.writeLong(grabUid)
        dest.writeString(grabCoin)
        dest.writeLong(grabTime)
        // The Boolean is stored as an int, 1 or 0, and read back as true for any non-zero value.
        dest.writeInt(if (bestGrab) 1 else 0)
        dest.writeLong(redPacketSender)
        dest.writeString(grabUserUrl)
        // writeString accepts null, so a null dynamic URL survives the round trip, while the other
        // strings are read back with !!.
        dest.writeString(grabUserDynamicUrl)
        dest.writeString(grabUserNick)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<RedPacketGrabRecord> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; the !! on non-null strings
         * holds for parcels written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): RedPacketGrabRecord {
            return RedPacketGrabRecord(
                redPacketId = parcel.readString()!!,
                grabId = parcel.readString()!!,
                grabUid = parcel.readLong(),
                grabCoin = parcel.readString()!!,
                grabTime = parcel.readLong(),
                bestGrab = parcel.readInt() != 0,
                redPacketSender = parcel.readLong(),
                grabUserUrl = parcel.readString()!!,
                grabUserDynamicUrl = parcel.readString(),
                grabUserNick = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RedPacketGrabRecord?> { return arrayOfNulls(size) }
    }
}
