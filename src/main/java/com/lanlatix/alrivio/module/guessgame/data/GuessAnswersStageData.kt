/*
 * Carries a guess-game stage result: a stage uid and whether the answer was right, both nullable,
 * mapped from JSON by Gson and passed between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GuessAnswersStageData(
    @GsonNullable
    @SerializedName("stageUid")
    val stageUid: Long?,
    @GsonNullable
    @SerializedName("answerResult")
    val answerResult: Boolean?,
) : Parcelable
