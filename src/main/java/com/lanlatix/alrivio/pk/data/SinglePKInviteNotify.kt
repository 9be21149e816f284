/*
 * Gson- and Parcelable-backed payload of a single PK invitation. It carries the PK id, the
 * creating user and its duration, read from the JSON keys pkId, pkCreator and pkDuration through
 * ExtReflectiveTypeAdapterFactory.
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
data class SinglePKInviteNotify(
    @field:SerializedName(value = "pkId")
    val pkId: String,
    @field:SerializedName(value = "pkCreator")
    val pkCreator: UserInfo,
    @field:SerializedName(value = "pkDuration")
    val pkDuration: Long,
) : Parcelable
