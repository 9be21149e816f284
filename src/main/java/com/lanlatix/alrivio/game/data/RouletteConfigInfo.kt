/*
 * Holds the roulette configuration: a whole-number limit and two fractional rebate values, one
 * official and one owner. It is read from JSON by the keys shown and passed around as a
 * Parcelable.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteConfigInfo(
    @SerializedName("limitNum")
    val limitNum: Int,
    @SerializedName("officialRebate")
    val officialRebate: Float,
    @SerializedName("ownerRebate")
    val ownerRebate: Float
) : Parcelable
