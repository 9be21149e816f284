/*
 * Describes the room part of a search hit; note that the JSON key picurl maps to picUrl.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * No field is nullable or has a default, so every construction must supply all five values.
 */
@kotlinx.parcelize.Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchRoomInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("owner")
    val owner: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("notice")
    val notice: String,
    @SerializedName("picurl")
    val picUrl: String
) : Parcelable
