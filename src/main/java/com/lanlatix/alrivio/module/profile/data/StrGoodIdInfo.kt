/*
 * Links a string id to a user uid together with an expire value, read from JSON and parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * No field has a default, so callers must supply all three values.
 */
@kotlinx.parcelize.Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StrGoodIdInfo(
    @SerializedName("strGoodId")
    val strGoodId: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long
) : Parcelable
