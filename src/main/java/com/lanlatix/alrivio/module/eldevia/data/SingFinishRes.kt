/*
 * Response carrying a single numeric id, read from the JSON key id and parcelable so it can be
 * passed between Android components.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class SingFinishRes(
    @SerializedName("id")
    val id: Long
) : Parcelable
