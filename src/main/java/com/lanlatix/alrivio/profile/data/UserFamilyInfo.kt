/*
 * A user's family record: its id, a uid, the last season's ranking stored as rank, and a tag; it
 * can tell whether that uid is the logged-in user.
 */
package com.lanlatix.alrivio.profile.data

import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserFamilyInfo(
    @Must @SerializedName("id") val id: Long,
    @Must @SerializedName("uid") val uid: Long,
    @SerializedName("lastSeasonRanking") val rank: Int,
    @SerializedName("tag") val tag: String
) : Parcelable {
    /**
     * Compares uid with the current login uid on every call, so the answer follows whoever is
     * logged in when asked.
     */
    fun isOwner(): Boolean {
        return uid == ProfileModule.getLoginUid()
    }
}
