package com.lanlatix.alrivio.room.rank.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A board as the server answers it: the rows (absent when only the total was asked for) and the
 * room's contribution total for the period.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomRankResult(
    @GsonNullable @SerializedName("list") val list: List<RoomRankItem>? = null,
    @SerializedName("contribute") val contribute: Long = 0
)
