/*
 * Match response carrying the matched room id, read from the JSON key "roomid" rather than
 * "roomId".
 */
package com.lanlatix.alrivio.module.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * roomId is nullable with a null default, so an instance may carry no room at all.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class EldeViaMatchRes(
    /**
     * 匹配到的 roomId
     */
    @SerializedName("roomid")
    val roomId: Long? = null
) : Parcelable
