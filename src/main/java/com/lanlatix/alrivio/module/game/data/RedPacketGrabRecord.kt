/*
 * Holds one grab of a red packet, which Gson builds through the annotated adapter factory and
 * Android passes around as a Parcelable. grabUserAvatarUrl chooses which avatar URL to show.
 * writeToParcel and ParcelCreator must keep the same field order and encodings, because reading is
 * purely positional.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketGrabRecord(
    @SerializedName("redPacketId")             val redPacketId: String,
    @SerializedName("grabId")           val grabId: String,
    @SerializedName("grabUid")          val grabUid: Long,
    @SerializedName("grabCoin")          val grabCoin: String,
    @SerializedName("grabTime")          val grabTime: Long,
    @SerializedName("bestGrab")          val bestGrab: Boolean,
    @SerializedName("redPacketSender")        val redPacketSender: Long,
    @SerializedName("grabUserUrl")      var grabUserUrl: String = "",
    @GsonNullable
    @SerializedName("grabUserDynamicUrl") val grabUserDynamicUrl: String? = "",
    @SerializedName("grabUserNick")     var grabUserNick: String = ""
) : Parcelable {

    val grabUserAvatarUrl: String
        get() {
            // A null, empty or whitespace-only dynamic URL falls back to grabUserUrl; for example,
            // a value of " " returns grabUserUrl.
            if (!grabUserDynamicUrl.isNullOrBlank()) return grabUserDynamicUrl
            return grabUserUrl
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        out.writeString(grabId)
        out.writeLong(grabUid)
        out.writeString(grabCoin)
        out.writeLong(grabTime)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (bestGrab) 1 else 0)
        out.writeLong(redPacketSender)
        out.writeString(grabUserUrl)
        // This is the only nullable string, so it is the one read back without a !! assertion.
        out.writeString(grabUserDynamicUrl)
        out.writeString(grabUserNick)
    }

    class ParcelCreator : Parcelable.Creator<RedPacketGrabRecord> {
        override fun createFromParcel(parcel: Parcel): RedPacketGrabRecord {
            // Arguments follow the write order positionally, and the !! reads assume those strings
            // were written non-null.
            return RedPacketGrabRecord(
                parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString()!!, parcel.readLong(),
                parcel.readInt() != 0, parcel.readLong(),
                parcel.readString()!!, parcel.readString(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RedPacketGrabRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketGrabRecord> = ParcelCreator()
    }
}
