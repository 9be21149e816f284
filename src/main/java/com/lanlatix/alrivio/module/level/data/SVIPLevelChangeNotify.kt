/*
 * Holds a change notice with a uid, four string fields, a type and the current and next levels,
 * using the adapter factory named in @JsonAdapter for JSON. It also copies every field into a
 * Parcel and back in one fixed order: the uid, then the four strings, then the three ints.
 */
package com.lanlatix.alrivio.module.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SVIPLevelChangeNotify(
    @SerializedName("uid")
    val uid: Long,

    @SerializedName("content")
    val content: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("svipMedalUrl")
    val svipMedalUrl: String,

    @SerializedName("svipLabelUrl")
    val svipLabelUrl: String, //标签图

    @SerializedName("type")
    val type: Int,

    @SerializedName("nextLevel")
    val nextLevel: Int,

    @SerializedName("currentLevel")
    val currentLevel: Int //当前等级
): Parcelable {
    companion object CREATOR : Parcelable.Creator<SVIPLevelChangeNotify> {
        override fun createFromParcel(parcel: Parcel): SVIPLevelChangeNotify {
            return SVIPLevelChangeNotify(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SVIPLevelChangeNotify?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The last three ints go type, nextLevel, currentLevel. createFromParcel passes them by
     * position in that order, so reordering either list would swap the levels.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(content)
        dest.writeString(url)
        dest.writeString(svipMedalUrl)
        dest.writeString(svipLabelUrl)
        dest.writeInt(type)
        dest.writeInt(nextLevel)
        dest.writeInt(currentLevel)
    }
}
