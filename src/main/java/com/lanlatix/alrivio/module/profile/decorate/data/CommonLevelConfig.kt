package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * 等级配置
 * */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommonLevelConfig(
    /**
     * 等级类型
     */
    @SerializedName("levelType")
    val levelType: Int,
    /**
     * 等级
     */
    @SerializedName("level")
    val level: Int
) : Parcelable
