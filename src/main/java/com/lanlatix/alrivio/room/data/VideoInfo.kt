/*
 * Wraps an optional VideoData with a play timestamp, progress and status, which arrive as JSON and
 * are passed on as a Parcelable. The parcel writes VideoData inline behind a presence flag, and
 * VideoInfoCreator reads it back through VideoData.CREATOR in the same order. Because of this, the
 * two layouts must change together. equals and hashCode are written out and include the nested
 * VideoData.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class VideoInfo(
    @SerializedName("videoInfo")
    @GsonNullable
    val videoData: VideoData?,
    @SerializedName("videoPlayTs")
    val videoPlayTs: Long = 0,
    @SerializedName("videoProgress")
    var videoProgress: Int = 0,
    @SerializedName("videoStatus")
    var videoStatus: Int = 0
) : Parcelable {

    /**
     * A null videoData equals only another null videoData; a nested VideoData is compared by its
     * own field-wise equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoInfo

        if (videoData != other.videoData) return false
        if (videoPlayTs != other.videoPlayTs) return false
        if (videoProgress != other.videoProgress) return false
        if (videoStatus != other.videoStatus) return false

        return true
    }

    /**
     * A null videoData hashes as 0, and the Int fields are added directly because an Int's hash is
     * its own value.
     */
    override fun hashCode(): Int {
        var result = videoData?.hashCode() ?: 0
        result = 31 * result + videoPlayTs.hashCode()
        result = 31 * result + videoProgress
        result = 31 * result + videoStatus
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With null videoData, timestamp 1000, progress 30 and status 1, this writes 0, 1000, 30, 1.
     * With a video, flag 1 comes first, then VideoData's five values, then the timestamp.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (videoData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Writes inline rather than through writeParcelable, so no class name is stored
                // and the reader must call VideoData.CREATOR directly.
                videoData.writeToParcel(this, flags)
            }
            writeLong(videoPlayTs)
            writeInt(videoProgress)
            writeInt(videoStatus)
        }
    }

    internal class VideoInfoCreator : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(source: Parcel): VideoInfo {
            return source.run {
                // Flag 0 skips VideoData; any other flag reads its five fields from the current
                // parcel position.
                VideoInfo(
                    if (readInt() == 0) null else VideoData.CREATOR.createFromParcel(this),
                    readLong(),
                    readInt(),
                    readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = VideoInfoCreator()
    }
}
