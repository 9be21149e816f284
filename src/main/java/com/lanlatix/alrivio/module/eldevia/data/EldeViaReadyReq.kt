/*
 * Ready request body naming the game, room and mic seat, serialized by Gson and passed around as
 * Parcelable.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * The seqid default is System.currentTimeMillis at construction, so each instance built without
 * one gets the time it was created.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class EldeViaReadyReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micSeat")
    val micSeat: String = "",
    @SerializedName("seqid")
    val seqid: Long = System.currentTimeMillis()
) : Parcelable
