/*
 * Holds one medal's id and two image addresses, a static url and a dynamicUrl, read from JSON by
 * their serialized names and passed between components as a Parcelable.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MedalSimpleInfo(
    @SerializedName("medalId") val medalId: Long,
    @SerializedName("url") val url: String,
    @SerializedName("dynamicUrl") val dynamicUrl: String
) : Parcelable
