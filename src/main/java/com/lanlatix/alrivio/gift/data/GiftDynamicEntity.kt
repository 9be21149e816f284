/*
 * A Parcelable key/value pair read from JSON; type stays a raw Int, so unknown codes still parse.
 */
package com.lanlatix.alrivio.gift.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftDynamicEntity(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("type")
    val type: Int
) : Parcelable
