/*
 * Holds an SVIP level change notice for one user: the uid, content text, a url, the svipMedalUrl
 * and svipLabelUrl strings, a change type, and the next and current levels. Gson fills it using
 * the serialized names and the adapter factory given in @JsonAdapter, and the Parcelable methods
 * let it pass between Android components. writeToParcel and createFromParcel walk the eight fields
 * in one fixed order: a long, then four strings, then three ints.
 */
package com.lanlatix.alrivio.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * SVip等级变化通知
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class SVIPLevelChangeNotify(
    @SerializedName(value = "uid") val uid: Long,
    @SerializedName(value = "content") val content: String,
    @SerializedName(value = "url") val url: String,
    @SerializedName(value = "svipMedalUrl") val svipMedalUrl: String,
    @SerializedName(value = "svipLabelUrl") val svipLabelUrl: String,
    @SerializedName(value = "type") val type: Int,
    @SerializedName(value = "nextLevel") val nextLevel: Int,
    @SerializedName(value = "currentLevel") val currentLevel: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        // The reader asserts each of these strings with !!, which holds for data written here
        // because the properties are non-null String types.
        out.writeString(content)
        out.writeString(url)
        out.writeString(svipMedalUrl)
        out.writeString(svipLabelUrl)
        out.writeInt(type)
        out.writeInt(nextLevel)
        out.writeInt(currentLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SVIPLevelChangeNotify> = object : Parcelable.Creator<SVIPLevelChangeNotify> {
            override fun createFromParcel(parcel: Parcel): SVIPLevelChangeNotify {
                // The order of these arguments is the read order, so it must match writeToParcel
                // exactly, or fields receive values meant for their neighbours.
                return SVIPLevelChangeNotify(
                    uid = parcel.readLong(),
                    content = parcel.readString()!!,
                    url = parcel.readString()!!,
                    svipMedalUrl = parcel.readString()!!,
                    svipLabelUrl = parcel.readString()!!,
                    type = parcel.readInt(),
                    nextLevel = parcel.readInt(),
                    currentLevel = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SVIPLevelChangeNotify?> {
                return arrayOfNulls(size)
            }
        }
    }
}
