/*
 * Holds one user's family record, filled from JSON by the annotated field names and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must use the same field order
 * (long id, long uid, int rank, string tag), or every later field is misread.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserFamilyInfo(
    @SerializedName("id")
    @Must
    val id: Long,
    @SerializedName("uid")
    @Must
    val uid: Long,
    @SerializedName("lastSeasonRanking")
    val rank: Int,
    @SerializedName("tag")
    val tag: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserFamilyInfo> {
            // Reads fields in the order writeToParcel writes them. The !! throws a
            // NullPointerException if the tag was read back as null.
            override fun createFromParcel(parcel: Parcel): UserFamilyInfo = UserFamilyInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<UserFamilyInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Computed on each read, not stored, so it is never written to the parcel and always reflects
     * the login uid at the time of the call.
     */
    val isOwner: Boolean get() = uid == ProfileModule.getLoginUid()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(uid)
        out.writeInt(rank)
        out.writeString(tag)
    }

    override fun describeContents(): Int = 0
}
