package com.lanlatix.alrivio.pk.galdeto.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The team PK of a room: its game id, its [com.lanlatix.alrivio.pk.data.PKStatus] value and its
 * start and end times, and the seated user who has received the most gifts in it so far (0 for
 * none).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GaldeToInfo(
    @SerializedName("gameId")
    val gameId: String = "",
    @SerializedName("roomId")
    val roomId: Long = 0L,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("startTime")
    val startTime: Long = 0L,
    @SerializedName("endTime")
    val endTime: Long = 0L,
    @SerializedName("mvpUid")
    val mvpUid: Long = 0L,
)
