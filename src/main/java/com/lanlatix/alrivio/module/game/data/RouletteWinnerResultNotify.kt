/*
 * Holds one roulette winner notification: a sequence id, a type code, the winner's uid, avatar and
 * name, and a coin amount, readable from JSON and passable in a Bundle.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteWinnerResultNotify(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("name") val name: String,
    @SerializedName("coins") val coins: Int    //金币
): Parcelable
