package com.lanlatix.alrivio.room.rank.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One row of a room's contribution board: the user and the coins they gave. The server sends the
 * rows in board order; rank is filled in on the client from that order, starting at 1.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomRankItem(
    @SerializedName("coins") val coins: Long = 0,
    @SerializedName("userInfo") val user: UserInfo,
    @SerializedName("rank") var rank: Int = 0
)
