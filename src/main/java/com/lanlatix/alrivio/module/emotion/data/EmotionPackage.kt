/*
 * Groups the emotions of one kind with that kind's game resource URL and its usage gating: CP room
 * use, a minimum CP level and a disable flag.
 */
package com.lanlatix.alrivio.module.emotion.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * No parameter has a default, so unlike EmotionInfo there is no no-argument constructor.
 * emotionList is a var ArrayList, changeable by reassignment or in place.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class EmotionPackage(
    @SerializedName("emotionList") var emotionList: ArrayList<EmotionInfo>,
    // 表情类型 5幸运数 6骰子 7猜拳 12拍一拍
    @SerializedName("kind") val kind: Int,
    // 游戏界面资源
    @SerializedName("kindUrl") var kindUrl: String,
    // cp关系房是否能使用 true: 可以
    @SerializedName("cpType") var cpType: Boolean,
    // 最低cp等级
    @SerializedName("minCpLevel") var minCpLevel: Int,
    // 是否禁用标识 true：禁用
    @SerializedName("disable") var disable: Boolean
) : Parcelable
