/*
 * Holds a user's wish status code and BriroNix wish list, parsed by Gson and passed as a
 * Parcelable.
 */
package com.lanlatix.alrivio.operation.brironix.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * status is a var and may change after parsing.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserBriroNixInfo(
    @SerializedName("status")
    var status: Int,
    @SerializedName("giftWishes")
    val giftWishes: List<BriroNix>
): Parcelable
