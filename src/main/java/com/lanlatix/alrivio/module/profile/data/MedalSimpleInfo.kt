/*
 * Holds a medal's id together with its url and dynamicUrl strings. Gson reads it from JSON through
 * the annotated adapter factory, and it can be passed between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class MedalSimpleInfo(
    @SerializedName("medalId")
    val medalId: Long,
    @SerializedName("url")
    val url: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String
) : Parcelable
