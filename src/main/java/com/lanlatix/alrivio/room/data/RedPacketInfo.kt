/*
 * Describes one red packet as JSON or a Parcelable. Some serialized keys differ from property
 * names, such as grabedNum mapping to grabbedNum. senderName, senderAvatar and isMeOpen are
 * mutable.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RedPacketInfo(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("maxGrabNum")
    val maxGrabNum: Int,
    @SerializedName("grabedNum")
    val grabbedNum: Int,
    @SerializedName("coinValue")
    val coinValue: Int,
    @SerializedName("coinGrabedValue")
    val coinGrabbedValue: Int,
    @SerializedName("redPacketTime")
    val redPacketTime: Long,

    @SerializedName("senderNick")
    var senderName: String = "",
    @SerializedName("senderUrlImg")
    var senderAvatar: String = "",
    @GsonNullable
    @SerializedName("senderDynamicUrl")
    val senderDynamicUrl: String? = "",

    @SerializedName("isMeOpen")
    var isMeOpen: Boolean = false
) : Parcelable{
    /**
     * Returns senderDynamicUrl when it is neither null nor empty, otherwise senderAvatar. The
     * return type is nullable, but the result is never null, because the fallback senderAvatar is
     * a non-null String.
     */
    fun getSenderAvatarUrl(): String? {
        if (!senderDynamicUrl.isNullOrEmpty()) {
            return senderDynamicUrl
        }
        return senderAvatar
    }
}
