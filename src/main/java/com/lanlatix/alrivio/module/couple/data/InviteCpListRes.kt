/*
 * Holds one invited-CP entry that Gson parses from JSON by the annotated field names, and it can
 * be passed between Android components as a Parcelable. avatarUrl prefers a non-empty
 * avatarDynamicUrl over icon, so an empty dynamic URL still falls back to icon. writeToParcel and
 * createFromParcel must list the eleven fields in the same order, because a Parcel is read back by
 * position and not by name.
 */
package com.lanlatix.alrivio.module.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 已邀请的CP
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class InviteCpListRes(
    @SerializedName("uid") val uid: Long,
    @SerializedName("sid") val sid: Long,
    @SerializedName("canApplyCp") val canApplyCp: Boolean,
    @SerializedName("country") val country: String,
    @SerializedName("countryFlag") val countryFlag: String,
    @SerializedName("gender") val gender: Int = 0,
    @GsonNullable @SerializedName("icon") val icon: String? = null,
    @GsonNullable @SerializedName("avatarDynamicUrl") val avatarDynamicUrl: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("online") val online: Int,
    @SerializedName("protectVal") val protectVal: Int
) : Parcelable {

    /**
     * 用户头像：动态头像覆盖静态头像
     */
    val avatarUrl: String?
        get() = if (!avatarDynamicUrl.isNullOrEmpty()) avatarDynamicUrl else icon

    /**
     * Only the exact value 1 counts as online, so 0, 2 or any other value returns false.
     */
    fun isOnline() : Boolean {
        return online == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeLong(sid)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (canApplyCp) 1 else 0)
        out.writeString(country)
        out.writeString(countryFlag)
        out.writeInt(gender)
        out.writeString(icon)
        out.writeString(avatarDynamicUrl)
        out.writeString(name)
        out.writeInt(online)
        out.writeInt(protectVal)
    }

    companion object CREATOR : Parcelable.Creator<InviteCpListRes> {
        /**
         * country, countryFlag and name are non-null properties, so writeToParcel always writes
         * them and these !! reads succeed on its parcels; icon and avatarDynamicUrl may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): InviteCpListRes {
            return InviteCpListRes(
                uid = parcel.readLong(),
                sid = parcel.readLong(),
                canApplyCp = parcel.readInt() != 0,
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
