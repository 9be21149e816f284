/*
 * Carries a cancel notification's sequence id and room id, decoded from JSON by the keys shown and
 * parcelable between Android components.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * The JSON key is lowercase roomid, while the Kotlin property is roomId.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteCancelNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomid")
    val roomId: Long
) : Parcelable
