package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * @desc 用户贡献信息 专门给pk业务使用
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class UserPKContributeInfo(
    // 用户信息
    @SerializedName("userInfo")
    val userInfo: UserInfo?,

    // 用户总贡献值
    @SerializedName("contributeValue")
    val contributeValue: Long,
) : Parcelable
