/*
 * Holds one level record that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable: the current level, score and expiry timestamp, plus optional details
 * of the next and last levels.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class CommonLevelInfo(
    @SerializedName("currLevel")
    val currLevel: Int,
    @SerializedName("expireTs")
    val expireTs: Long,
    @SerializedName("score")
    val score: Long,
    @SerializedName("nextLevel")
    val nextLevel: Int?,
    @SerializedName("nextLevelName")
    val nextLevelName: String?,
    @SerializedName("nextScore")
    val nextScore: Long?,
    @SerializedName("lastLevel")
    val lastLevel: Int?,
    @SerializedName("lastScore")
    val lastScore: Long?
) : Parcelable
