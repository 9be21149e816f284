/*
 * Describes one video as read from or written to JSON, where several property names differ from
 * their JSON keys (videoImg is previewUrl, videoName is name, videoDuration is duration). It is
 * Parcelable so it can travel in a Bundle, and it defines equals and hashCode over all five fields
 * itself.
 */
package com.lanlatix.alrivio.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class YoutubeVideoData(
    @SerializedName("duration")
    val videoDuration:Long,
    @SerializedName("name")
    var videoName:String,
    @SerializedName("videoId")
    var videoId:String,
    @SerializedName("previewUrl")
    val videoImg:String,
    @SerializedName("videoDesc")
    val videoDesc:String
): Parcelable {

    // Equal only to instances of exactly this class, not subclasses
    override fun equals(other: Any?): Boolean {
        // Comparing an object with itself returns true before any field is read.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as YoutubeVideoData
        if (videoDuration != other.videoDuration) return false
        if (videoName != other.videoName) return false
        if (videoId != other.videoId) return false
        if (videoImg != other.videoImg) return false
        if (videoDesc != other.videoDesc) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same five fields that equals compares, in the same order, with multiplier 31,
        // so equal objects always hash alike; because videoName and videoId are var, the hash
        // follows their current values.
        var result = videoDuration.hashCode()
        result = 31 * result + videoName.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + videoImg.hashCode()
        result = 31 * result + videoDesc.hashCode()
        return result
    }
}
