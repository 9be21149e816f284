/*
 * Video list response pairing the token for the following page with the parsed YoutubeVideoData
 * entries; both are declared non-null.
 */
package com.lanlatix.alrivio.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class YoutubeVideoListRes(
        @SerializedName("nextPageToken") val nextPageToken: String,
        @SerializedName("videoList") val videoList: List<YoutubeVideoData>
) : Parcelable {

}
