/*
 * Response model for the entrance check, holding one show flag read from the JSON key "show".
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Gson uses ExtReflectiveTypeAdapterFactory for this class instead of its default reflection.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class EldeViaEntranceRes(
    @SerializedName("show")
    val show: Boolean
) : Parcelable
