/*
 * Holds a game result payload, with an integer over flag and a list of per-player results, both
 * read from JSON and parcelable.
 */
package com.lanlatix.alrivio.module.ludo.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize
import ludo2.GameData

@Parcelize
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GameResultDialogData(
    @SerializedName("is_over")
    val isOver: Int,
    @SerializedName("plays")
    val plays: List<GamePlayerResult>,
) : GameData(), Parcelable {
    /**
     * Only the value 1 counts as over. A value of 0, 2 or any other number reads as false.
     */
    val isGameOver: Boolean
        get() = isOver == 1
}
