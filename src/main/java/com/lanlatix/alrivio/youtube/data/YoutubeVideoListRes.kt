/*
 * Response for one page: the videos returned plus a non-null nextPageToken, which a caller can put
 * in a YoutubeVideoListReq to ask for the following page.
 */
package com.lanlatix.alrivio.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class YoutubeVideoListRes(
    @SerializedName("nextPageToken")
    val nextPageToken:String,
    @SerializedName("videoList")
    val videoList:List<YoutubeVideoData>
): Parcelable
