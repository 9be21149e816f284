/*
 * Login response: Gson fills it from JSON by the SerializedName keys, and Parcelize makes it
 * Parcelable so it can be passed between Android components.
 */
package com.lanlatix.alrivio.account.login.data

import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Gson builds this type through the named factory. Only seqId has a default, 0.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class LoginResult(
    @SerializedName("seqid") val seqId: Long = 0,
    @SerializedName("token") val token: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("userInfo") val userInfo: UserInfo,
    @SerializedName("reason") val reason: String,
    @SerializedName("expire") val expire: Long
) : Parcelable
