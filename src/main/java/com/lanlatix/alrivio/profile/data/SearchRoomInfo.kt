/*
 * Room summary inside a search result: room id, owner id, name, notice and picture address, all
 * required with no defaults.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchRoomInfo(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("owner") val owner: Long,
    @SerializedName("name") val name: String,
    @SerializedName("notice") val notice: String,
    @SerializedName("picurl") val picUrl: String
) : Parcelable
