/*
 * Holds one red-packet history entry, filled from JSON by the keys in its SerializedName
 * annotations and passed between Android components as a Parcelable. Parcel values carry no names,
 * so writeToParcel and createFromParcel must keep the same field order. getSenderAvatarUrl chooses
 * which of the two avatar fields to use.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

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
    val senderDynamicUrl: String? = "", // 动态头像
    @SerializedName("sendTs")
    val sendTime: Long,
    @SerializedName("refundCoin")
    val refundCoin : Int,
    @SerializedName("roomId")
    var roomId: Long,
):Parcelable {


    /**
     * Returns senderDynamicUrl when it is neither null nor empty. Otherwise it returns
     * senderAvatar, so a record with a null dynamic URL shows the plain avatar.
     */
    fun getSenderAvatarUrl():String{
        return if(!senderDynamicUrl.isNullOrEmpty()){
            senderDynamicUrl
        }else{
            senderAvatar
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Eight values are written in constructor order. createFromParcel reads them back in
        // exactly this order, so any change to the fields must be made on both sides.
        dest.writeString(redPacketId)
        dest.writeLong(sender)
        dest.writeString(senderName)
        dest.writeString(senderAvatar)
        // This is the only nullable field. writeString accepts null and readString gives it back,
        // which is why its read below has no !!.
        dest.writeString(senderDynamicUrl)
        dest.writeLong(sendTime)
        dest.writeInt(refundCoin)
        dest.writeLong(roomId)
    }

    companion object CREATOR : Parcelable.Creator<RedPacketHistoryRecord> {
        override fun createFromParcel(
            parcel: Parcel): RedPacketHistoryRecord {
            // The other three strings are forced non-null with !!, so a parcel holding null in
            // those slots throws NullPointerException.
            return RedPacketHistoryRecord(
               parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RedPacketHistoryRecord?> {
            return arrayOfNulls(size)
        }
    }

}
