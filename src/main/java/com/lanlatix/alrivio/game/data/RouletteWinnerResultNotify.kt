/*
 * Carries one winner or result notice: a sequence id, an integer type code, the user's id, avatar
 * and name, and an integer coin count. It is decoded from JSON by the keys shown and is parcelable
 * for Android.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteWinnerResultNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("coins")
    val coins: Int,
): Parcelable
