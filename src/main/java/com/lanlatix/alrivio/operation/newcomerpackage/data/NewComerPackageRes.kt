/*
 * Models the newcomer-package response: a list of NewComerPackageInfo items, a jump type string
 * and an optional deeplink. Because each item is Parcelable too, the whole response parcels as one
 * object.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class NewComerPackageRes(
    @Must
    @SerializedName("goodsInfoList") val goodsInfoList: List<NewComerPackageInfo>,
    @SerializedName("jumpType") val jumpType: String,
    @GsonNullable
    @SerializedName("deeplink") val deeplink: String? = null,
) : Parcelable
