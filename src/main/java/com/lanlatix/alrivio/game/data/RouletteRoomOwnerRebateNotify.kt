/*
 * Carries a room owner rebate notice: a sequence id, a user id and an integer coin amount. It is
 * decoded from JSON by the keys shown and is parcelable for Android.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteRoomOwnerRebateNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("coins")
    val coins: Int,
): Parcelable
