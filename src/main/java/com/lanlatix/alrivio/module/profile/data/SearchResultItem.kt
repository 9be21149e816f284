/*
 * Holds one search hit, which may carry a user, a room, or both, plus region data. Gson reads it
 * through the named adapter factory, and Parcelize lets it pass between Android components.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Every field has a default, so Kotlin code can build an item with only the parts it needs.
 */
@kotlinx.parcelize.Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchResultItem(
    @SerializedName("uid")
    val uid: Long = 0,
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    @SerializedName("roomId")
    val roomId: Long = 0,
    @GsonNullable
    @SerializedName("roomInfo")
    val roomInfo: SearchRoomInfo? = null,
    @GsonNullable
    @SerializedName("region")
    val region: String? = null,
    @GsonNullable
    @SerializedName("regionIndex")
    val regionIndex: Int? = null
) : Parcelable
