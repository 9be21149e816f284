/*
 * One search hit that can hold a user, a room or both, plus optional region data; every field has
 * a default, so an empty item can be built.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SearchResultItem(
    @SerializedName("uid") val uid: Long = 0,
    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo? = null,
    @SerializedName("roomId") val roomId: Long = 0,
    @GsonNullable @SerializedName("roomInfo") val roomInfo: SearchRoomInfo? = null,
    @GsonNullable @SerializedName("region") val region: String? = null,
    @GsonNullable @SerializedName("regionIndex") val regionIndex: Int? = null
) : Parcelable
