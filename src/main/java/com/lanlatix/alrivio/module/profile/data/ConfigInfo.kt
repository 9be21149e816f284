/*
 * Carries one configuration entry: a numeric type and an optional string value, tied to a uid.
 * Gson reads it from JSON through the annotated adapter factory, and it can be passed between
 * Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class ConfigInfo(
    @SerializedName("configType")
    val configType: Int,
    @GsonNullable
    @SerializedName("configValue")
    val configValue: String?,
    @SerializedName("uid")
    val uid: Long
) : Parcelable
