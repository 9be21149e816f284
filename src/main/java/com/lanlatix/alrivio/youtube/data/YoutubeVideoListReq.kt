/*
 * Request for one page of the video list: pageNum selects the page, and nextPageToken can carry
 * the token from an earlier response. Both nextPageToken and keyWord are nullable strings marked
 * GsonNullable.
 */
package com.lanlatix.alrivio.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class YoutubeVideoListReq(
    @SerializedName("nextPageToken") @GsonNullable val nextPageToken:String?,
    @SerializedName("pageNum") val pageNum:Long,
    @SerializedName("keyWord") @GsonNullable val keyWord:String?
) : Parcelable
