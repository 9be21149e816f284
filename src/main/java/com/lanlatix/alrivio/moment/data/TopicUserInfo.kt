/*
 * Describes a user shown on a topic post, read from JSON through Gson and made Parcelable.
 * writeToParcel and TopicUserInfoCreator must agree field by field, because a Parcel stores values
 * only by position. The optional config map is written as a presence flag, then a size, then each
 * key followed by its nested CommonConfigInfo.
 */
package com.lanlatix.alrivio.moment.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserRole
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TopicUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val shortId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("birthday")
    var birthday: Long,
    @SerializedName("gender")
    var gender: Int = Gender.NO_INIT.gender,
    @SerializedName("role")
    var role: Int = UserRole.NORMAL.role,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("vipLevel")
    var vipLevel: Int = 0,
    @SerializedName("svipLevel")
    var sVipLevel: Int = 0,
    @GsonNullable
    @SerializedName("configType2ConfigInfoMap")
    val configType2ConfigInfoMap: Map<String, CommonConfigInfo>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicUserInfo> = TopicUserInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Moving or adding a write here without the matching read in createFromParcel shifts every
     * later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeLong(shortId)
        out.writeString(name)
        out.writeString(url)
        out.writeLong(birthday)
        out.writeInt(gender)
        out.writeInt(role)
        out.writeInt(level)
        out.writeInt(vipLevel)
        out.writeInt(sVipLevel)
        // A null map writes flag 0; a two-entry map writes 1, 2, then key, type, value for each
        // entry.
        if (configType2ConfigInfoMap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(configType2ConfigInfoMap.size)
            for ((key, value) in configType2ConfigInfoMap) {
                out.writeString(key)
                // Keeps the nested layout defined in CommonConfigInfo, and it is read back through
                // that class's CREATOR.
                value.writeToParcel(out, flags)
            }
        }
    }

    class TopicUserInfoCreator : Parcelable.Creator<TopicUserInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TopicUserInfo = TopicUserInfo(
            uid = parcel.readLong(),
            shortId = parcel.readLong(),
            name = parcel.readString()!!,
            url = parcel.readString()!!,
            birthday = parcel.readLong(),
            gender = parcel.readInt(),
            role = parcel.readInt(),
            level = parcel.readInt(),
            vipLevel = parcel.readInt(),
            sVipLevel = parcel.readInt(),
            configType2ConfigInfoMap = if (parcel.readInt() == 0) {
                // Flag 0 gives back null rather than an empty map.
                null
            } else {
                val size = parcel.readInt()
                // keys are read as written, a null key is kept as is
                val map = LinkedHashMap<String?, CommonConfigInfo>(size)
                // Reads exactly size entries, each key before its value, mirroring the write loop.
                repeat(size) {
                    map[parcel.readString()] = CommonConfigInfo.CREATOR.createFromParcel(parcel)
                }
                // The map uses nullable keys so readString results fit; the cast is unchecked and
                // converts nothing at runtime.
                map as Map<String, CommonConfigInfo>
            },
        )

        override fun newArray(size: Int): Array<TopicUserInfo?> = arrayOfNulls(size)
    }
}
