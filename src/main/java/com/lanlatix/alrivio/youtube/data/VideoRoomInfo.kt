/*
 * Carries one room identifier, read and written by Gson under the key roomId, and Parcelable
 * through Parcelize so it can pass between Android components.
 */
package com.lanlatix.alrivio.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class VideoRoomInfo(
    @SerializedName("roomId") val roomId: String
): Parcelable
