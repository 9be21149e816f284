/*
 * Holds one player's result entry, read from the JSON keys id, coin and win, and passable between
 * Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.ludo.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GamePlayerResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("win")
    val win: Int,
) : Parcelable
