/*
 * Holds one candidate entry that Gson reads from JSON keys and that Android components pass around
 * through Parcel. writeToParcel and ParcelCreator.createFromParcel must keep the same field order
 * and types, because Parcel reads values back by position, not by name. getAvatarUrl picks one of
 * the two image fields, and isOnline turns online into a flag.
 */
package com.lanlatix.alrivio.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class InviteCpListRes(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("canApplyCp")
    val canApplyCp: Boolean,
    @SerializedName("country")
    val country: String,
    @SerializedName("countryFlag")
    val countryFlag: String,
    @SerializedName("gender")
    val gender: Int = 0,
    @SerializedName("icon")
    @GsonNullable
    val icon: String? = null,
    @SerializedName("avatarDynamicUrl")
    @GsonNullable
    val avatarDynamicUrl: String? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("online")
    val online: Int,
    @SerializedName("protectVal")
    val protectVal: Int
) : Parcelable {
    /**
     * Prefers avatarDynamicUrl and falls back to icon when it is null or empty, so "" with icon
     * "a.png" gives "a.png"; the result is null only when icon is null too.
     */
    fun getAvatarUrl(): String? {
        return if (!avatarDynamicUrl.isNullOrEmpty()) avatarDynamicUrl else icon
    }

    /**
     * 候选人是否在线
     */
    fun isOnline(): Boolean {
        // Only 1 counts as online, so 0, 2 or any other value gives false.
        return online == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeLong(sid)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        out.writeInt(if (canApplyCp) 1 else 0)
        out.writeString(country)
        out.writeString(countryFlag)
        out.writeInt(gender)
        // icon and avatarDynamicUrl may be null here, and readString returns them as null, so they
        // are read back without !!.
        out.writeString(icon)
        out.writeString(avatarDynamicUrl)
        out.writeString(name)
        out.writeInt(online)
        out.writeInt(protectVal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteCpListRes> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<InviteCpListRes> {
        override fun createFromParcel(parcel: Parcel): InviteCpListRes {
            // Reads in exactly the order writeToParcel wrote; the !! on country, countryFlag and
            // name throws if a null string comes back for them.
            return InviteCpListRes(
                uid = parcel.readLong(),
                sid = parcel.readLong(),
                canApplyCp = (parcel.readInt() != 0),
                country = parcel.readString()!!,
                countryFlag = parcel.readString()!!,
                gender = parcel.readInt(),
                icon = parcel.readString(),
                avatarDynamicUrl = parcel.readString(),
                name = parcel.readString()!!,
                online = parcel.readInt(),
                protectVal = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InviteCpListRes?> {
            return arrayOfNulls(size)
        }
    }
}
