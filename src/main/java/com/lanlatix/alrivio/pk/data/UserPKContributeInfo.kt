/*
 * Parcelable, Gson-read record of one user's contribution in a PK: the user, which may be null,
 * and a Long contribution value read from the key contributeValue.
 */
package com.lanlatix.alrivio.pk.data

import android.os.Parcelable

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserPKContributeInfo(
    @field:SerializedName(value = "userInfo")
    val userInfo: UserInfo?,
    @field:SerializedName(value = "contributeValue")
    val contributeValue: Long,
) : Parcelable
