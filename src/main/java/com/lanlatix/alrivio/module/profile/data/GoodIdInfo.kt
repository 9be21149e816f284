/*
 * Pairs a goodId number with a uid and an expire value. Gson reads it from JSON through the
 * annotated adapter factory, and it can be passed between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GoodIdInfo(
    @SerializedName("goodId")
    val goodId: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long
) : Parcelable
