/*
 * Request body reporting that singing finished for one round of a game in a room; Gson maps the
 * fields by the given JSON names, and seqid defaults to the construction time in milliseconds.
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class SingFinishReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("round")
    val round: Int,
    @SerializedName("seqid")
    val seqid: Long = System.currentTimeMillis()
) : Parcelable
