/*
 * Holds one reward entry as parsed from JSON through the Gson annotations and passes it between
 * Android components as a Parcelable. writeToParcel and the CREATOR companion must keep the same
 * field order, because a Parcel is read back in the order it was written.
 */
package com.lanlatix.alrivio.game.rocket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RewardInfo(
    // 奖励类型
    @SerializedName("rewardResourceType")
    val type: Int,
    // 奖励名称
    @SerializedName("rewardResourceName")
    val name: String,
    // 奖励url
    @SerializedName("rewardResourceUrl")
    val url: String,
    // 数量
    @SerializedName("rewardNum")
    val num: Int,
    // 时长
    @SerializedName("rewardDuration")
    val duration: Int,
    @SerializedName("id")
    val id: Int,
    val description: String,
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is type, name, url, num, duration, id, description, and createFromParcel
     * reads the values back in that order, so a new field has to be added at the same spot in
     * both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(name)
        out.writeString(url)
        out.writeInt(num)
        out.writeInt(duration)
        out.writeInt(id)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<RewardInfo> {
        /**
         * The three strings use !!, so a Parcel that holds a null string in name, url or
         * description throws here instead of building a RewardInfo.
         */
        override fun createFromParcel(parcel: Parcel): RewardInfo {
            return RewardInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
