package com.lanlatix.alrivio.operation.brironix.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Gson field names come from SerializedName; status maps to BriroNixStatus codes.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BriroNix(
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("img")
    val img: String,
    @SerializedName("status")
    val status: Int
): Parcelable
