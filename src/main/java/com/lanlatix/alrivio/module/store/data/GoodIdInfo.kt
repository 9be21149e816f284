/*
 * Pairs a good id with its list of price options. Gson reads it from JSON through the extended
 * reflective adapter, with both fields marked Must. It can be passed between components as a
 * Parcelable.
 */
package com.lanlatix.alrivio.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GoodIdInfo(
    @Must @SerializedName("goodId") val goodId: Long,
    @Must @SerializedName("prices") val prices: List<GoodIdPrice>
) : Parcelable
