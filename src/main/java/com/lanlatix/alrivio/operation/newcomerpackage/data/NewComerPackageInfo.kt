/*
 * Models one newcomer-package item: each property binds to the same-named JSON field, and
 * Parcelize makes the item Parcelable so a parsed item can be passed between Android components.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class NewComerPackageInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("url") val url: String,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("validPeriod") val validPeriod: Long,
    @SerializedName("goodsType") val goodsType: Int
) : Parcelable
