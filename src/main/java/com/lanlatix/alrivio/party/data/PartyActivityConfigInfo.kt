/*
 * Holds the settings for a new party activity, sent as JSON through Gson and as a Parcelable
 * between Android components. Gson maps each field by its serialized name through the custom
 * reflective adapter factory. writeToParcel writes the fields in declaration order, and
 * ParcelCreator reads them back in that same order, so both must change together.
 */
package com.lanlatix.alrivio.party.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 新建活动配置
 * @property activityType Int 活动类型
 * @property activityStartupTime Long 活动开始时间
 * @property activityDuration Long 活动时长
 * @property activityCover String 活动封面
 * @property description String 活动描述
 * @property topic String 活动主题
 * @property banner String 活动banner图片
 * @property notifyFans Boolean 是否通知粉丝
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityConfigInfo(
    @SerializedName("activityType") var activityType: Int,
    @SerializedName("activityStartupTime") var activityStartupTime: Long,
    @SerializedName("activityDuration") var activityDuration: Long,
    @SerializedName("activityCover") var activityCover: String,
    @SerializedName("description") var description: String,
    @SerializedName("topic") var topic: String,
    @SerializedName("banner") var banner: String,
    @SerializedName("notifyFans") var notifyFans: Boolean,
) : Parcelable {
    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(activityType)
        out.writeLong(activityStartupTime)
        out.writeLong(activityDuration)
        out.writeString(activityCover)
        out.writeString(description)
        out.writeString(topic)
        out.writeString(banner)
        // Parcel has no boolean here, so true is written as 1 and false as 0; reading treats any
        // nonzero value as true.
        out.writeInt(if (notifyFans) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartyActivityConfigInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PartyActivityConfigInfo> {
        override fun createFromParcel(parcel: Parcel): PartyActivityConfigInfo {
            // Reads an int, two longs, four strings and an int, matching writeToParcel; each !!
            // throws if a string slot held null.
            return PartyActivityConfigInfo(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<PartyActivityConfigInfo?> {
            return arrayOfNulls(size)
        }

    }
}
