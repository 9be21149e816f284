package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * @desc pk邀请通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class SinglePKInviteNotify (
    // PK id
    @SerializedName("pkId")
    val pkId: String,
    // PK 发起者
    @SerializedName("pkCreator")
    val pkCreator: UserInfo,
    // pk时长
    @SerializedName("pkDuration")
    val pkDuration: Long,
) : Parcelable
