/*
 * Request for one page of videos, carrying a page number plus a nullable next-page token and a
 * nullable search keyword, both marked GsonNullable.
 */
package com.lanlatix.alrivio.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class YoutubeVideoListReq(
        @GsonNullable @SerializedName("nextPageToken") val nextPageToken: String?,
        @SerializedName("pageNum") val pageNum: Long,
        @GsonNullable @SerializedName("keyWord") val keyWord : String?
) : Parcelable {
}
