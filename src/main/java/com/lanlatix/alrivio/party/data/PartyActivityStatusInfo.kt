/*
 * Holds one party activity's state, parsed from JSON under the field names given in
 * SerializedName, and passes it between Android components as a Parcelable. writeToParcel and the
 * CREATOR companion mirror each other field by field, and the nested config info is written and
 * read inline. Both sides must therefore list fields in the same order. getCreatorAvatarUrl
 * chooses which creator image URL callers show.
 */
package com.lanlatix.alrivio.party.data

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

    // Prefers the dynamic avatar, falling back to the static image.
    fun getCreatorAvatarUrl(): String {
        // The isNullOrBlank contract lets the val creatorDynamicUrl smart-cast to String on the
        // next line. A blank dynamic URL falls back just as a null one does.
        if (!creatorDynamicUrl.isNullOrBlank()) {
            return creatorDynamicUrl
        }
        return creatorImgUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(activityId)
            // The config writes its fields straight into this parcel with no type header, so
            // createFromParcel must read it with PartyActivityConfigInfo.CREATOR at exactly this
            // position.
            configInfo.writeToParcel(this, flags)
            writeLong(creatorId)
            writeLong(creatorUid)
            writeString(creatorNickName)
            writeString(creatorImgUrl)
            // This is the one nullable string, and it is read back without a non-null assertion.
            writeString(creatorDynamicUrl)
            writeInt(creatorGender)
            writeLong(numSubscribed)
            writeLong(relatedRoomId)
            writeLong(roomOnline)
            writeLong(leftSeconds)
            // Booleans are stored as 1 or 0 and read back as any non-zero value meaning true.
            writeInt(if (subscribed) 1 else 0)
            writeInt(activityStatus)
            writeInt(if (activityCanUpdate) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PartyActivityStatusInfo> {

        /**
         * Values are read in write order and passed by position to the constructor. Reordering the
         * writes, the reads or the constructor parameters shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): PartyActivityStatusInfo  = PartyActivityStatusInfo(
            parcel.readLong(),
            PartyActivityConfigInfo.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt()!= 0
        )

        /**
         * The array starts filled with nulls, which is why its element type is nullable.
         */
        override fun newArray(size: Int): Array<PartyActivityStatusInfo?> = arrayOfNulls(size)
    }
}
