/*
 * Parcelable, Gson-mapped holder for a room identifier read from the JSON key roomId; parcelize
 * generates the Parcelable code from this single constructor property.
 */
package com.lanlatix.alrivio.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class VideoRoomInfo(
        /** 房ID **/
        @SerializedName("roomId") val roomId: String,
) : Parcelable {

}
