/*
 * Pairs an optional video description with its playback timestamp, progress and status. Equality
 * and hashing look only at the video description. Parceling writes a presence flag before the
 * nested data so the Creator can rebuild a null video.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DisplayVideoInfo(
    @GsonNullable
    @SerializedName("videoInfo")
    val videoData: DiaplayVideoData?,

    @SerializedName("videoPlayTs")
    val videoPlayTs: Long = 0L,

    @SerializedName("videoProgress") //播放进度
    var videoProgress: Int = 0,

    @SerializedName("videoStatus") //视频播放状态
    var videoStatus: Int = 0
) : Parcelable {
    /**
     * Equality and hashCode ignore videoPlayTs, videoProgress and videoStatus, so equal infos
     * hash alike.
     */
    override fun describeContents(): Int = 0

    // Two infos are equal when they describe the same video, regardless of playback state
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DisplayVideoInfo
        // Delegates to DiaplayVideoData's generated equals, which compares all five of its fields.
        if (videoData != other.videoData) return false
        return true
    }

    override fun hashCode(): Int = videoData?.hashCode() ?: 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 marks a missing video; flag 1 marks a present one and is followed by its own
        // fields.
        if (videoData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            videoData.writeToParcel(out, flags)
        }
        // These three follow the video so that the Creator, whose arguments are evaluated left to
        // right, reads them in this order.
        out.writeLong(videoPlayTs)
        out.writeInt(videoProgress)
        out.writeInt(videoStatus)
    }

    class Creator : Parcelable.Creator<DisplayVideoInfo> {
        override fun createFromParcel(parcel: Parcel): DisplayVideoInfo {
            return DisplayVideoInfo(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Consumes exactly the fields that DiaplayVideoData.writeToParcel wrote,
                    // leaving the parcel positioned at videoPlayTs.
                    DiaplayVideoData.CREATOR.createFromParcel(parcel)
                }, parcel.readLong(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DisplayVideoInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayVideoInfo> = Creator()
    }
}
