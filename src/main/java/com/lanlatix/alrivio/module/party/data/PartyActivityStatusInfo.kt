/*
 * Carries one party activity's status, parsed from JSON by Gson through the annotated reflective
 * adapter factory and passed between Android components as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel must handle the same fields in the same order, because a Parcel
 * stores values by position and not by name. The nested config info is written inline by its own
 * writeToParcel and read back at the same position by its CREATOR.
 */
package com.lanlatix.alrivio.module.party.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityStatusInfo(
    @SerializedName("activityId")
    var activityId: Long,
    @SerializedName("configInfo")
    var configInfo: PartyActivityConfigInfo,
    @SerializedName("createrId")
    var creatorId: Long,
    @SerializedName("createrUid")
    var creatorUid: Long,
    @SerializedName("creatorNickName")
    var creatorNickName: String,
    @SerializedName("creatorImgUrl")
    var creatorImgUrl: String,
    @GsonNullable
    @SerializedName("creatorDynamicUrl")
    val creatorDynamicUrl: String? = null,
    @SerializedName("creatorGender")
    var creatorGender: Int,
    @SerializedName("numSubscribed")
    var numSubscribed: Long,
    @SerializedName("relatedRoomId")
    var relatedRoomId: Long,
    @SerializedName("roomOnline")
    var roomOnline: Long,
    @SerializedName("leftSeconds")
    var leftSeconds: Long,
    @SerializedName("subscribed")
    var subscribed: Boolean,
    @SerializedName("activityStatus")
    var activityStatus: Int,
    @SerializedName("activityCanUpdate")
    var activityCanUpdate: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartyActivityStatusInfo> = ParcelCreator()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(activityId)
        // Any change to the config's own parcel layout shifts every field read after it here.
        configInfo.writeToParcel(out, flags)
        out.writeLong(creatorId)
        out.writeLong(creatorUid)
        out.writeString(creatorNickName)
        out.writeString(creatorImgUrl)
        // This field is nullable; writeString accepts null and readString returns it as null.
        out.writeString(creatorDynamicUrl)
        out.writeInt(creatorGender)
        out.writeLong(numSubscribed)
        out.writeLong(relatedRoomId)
        out.writeLong(roomOnline)
        out.writeLong(leftSeconds)
        // Booleans are stored as 1 or 0, and the read side treats any nonzero int as true.
        out.writeInt(if (subscribed) 1 else 0)
        out.writeInt(activityStatus)
        out.writeInt(if (activityCanUpdate) 1 else 0)
    }

    /**
     * 获取创建者头像，优先使用动态头像，没有则使用用户自带头像
     */
    fun getCreatorAvatarUrl(): String {
        // A blank value such as "  " also falls back to creatorImgUrl, not only null or empty.
        return if (!creatorDynamicUrl.isNullOrBlank()) {
            creatorDynamicUrl
        } else {
            creatorImgUrl
        }
    }

    class ParcelCreator : Parcelable.Creator<PartyActivityStatusInfo> {
        override fun createFromParcel(parcel: Parcel): PartyActivityStatusInfo {
            return PartyActivityStatusInfo(
                activityId = parcel.readLong(),
                configInfo = PartyActivityConfigInfo.CREATOR.createFromParcel(parcel),
                creatorId = parcel.readLong(),
                creatorUid = parcel.readLong(),
                creatorNickName = parcel.readString()!!,
                creatorImgUrl = parcel.readString()!!,
                creatorDynamicUrl = parcel.readString(),
                creatorGender = parcel.readInt(),
                numSubscribed = parcel.readLong(),
                relatedRoomId = parcel.readLong(),
                roomOnline = parcel.readLong(),
                leftSeconds = parcel.readLong(),
                subscribed = parcel.readInt() != 0,
                activityStatus = parcel.readInt(),
                activityCanUpdate = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PartyActivityStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
