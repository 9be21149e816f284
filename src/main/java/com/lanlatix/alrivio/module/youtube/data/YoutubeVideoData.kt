/*
 * Video entry carried in JSON and parcels, with duration, name, id, cover image URL and
 * description mapped through SerializedName keys, and with name and id left mutable.
 */
package com.lanlatix.alrivio.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class YoutubeVideoData(
        /** 视频时长**/
        @SerializedName("duration") val videoDuration: Long,
        /** 视频名称**/
        @SerializedName("name") var videoName: String,
        /** 视频id**/
        @SerializedName("videoId") var videoId: String,
        /** 视频封面图 */
        @SerializedName("previewUrl") val videoImg: String,
        /** 视频描述 */
        @SerializedName("videoDesc") val videoDesc: String,
) : Parcelable {

        /**
         * Compares all five constructor properties, the same set the generated data class hashCode
         * uses, so the two stay consistent; because videoName and videoId are mutable, changing
         * them alters both equality and hash.
         */
        override fun equals(other: Any?): Boolean {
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

}
