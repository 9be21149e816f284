/*
 * Holds a party activity's settings, which Gson reads from JSON by the serialized names and
 * Android passes between components as a Parcelable. writeToParcel and createFromParcel must keep
 * the same order and types: an int, two longs, four strings, then an int flag.
 */
package com.lanlatix.alrivio.module.party.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 派对活动配置信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityConfigInfo(
    @SerializedName("activityType")
    var activityType: Int,
    @SerializedName("activityStartupTime")
    var activityStartupTime: Long,
    @SerializedName("activityDuration")
    var activityDuration: Long,
    @SerializedName("activityCover")
    var activityCover: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("topic")
    var topic: String,
    @SerializedName("banner")
    var banner: String,
    @SerializedName("notifyFans")
    var notifyFans: Boolean
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PartyActivityConfigInfo> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<PartyActivityConfigInfo> {
            // Reads the fields in exactly the order writeToParcel wrote them, so any mismatch
            // would shift every later value.
            override fun createFromParcel(parcel: Parcel): PartyActivityConfigInfo {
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

            override fun newArray(size: Int): Array<PartyActivityConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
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
        // The Boolean is written as an int, 1 for true and 0 for false, to match the read in
        // createFromParcel.
        out.writeInt(if (notifyFans) 1 else 0)
    }
}
