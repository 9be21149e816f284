/*
 * Request body naming the game and room to start, mapped to JSON by Gson and parcelable between
 * Android components; seqid defaults to the wall-clock milliseconds at construction.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class EldeViaStartReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("seqid")
    val seqid: Long = System.currentTimeMillis()
) : Parcelable
