/*
 * Groups the emotions of one kind together with that group's icon, its CP sharing gate and a flag
 * that disables it; it comes from JSON and can be parcelled.
 */
package com.lanlatix.alrivio.emotion.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * No property has a default, so every value must be given when the object is built; only kind is
 * val, so the list and the flags can be replaced after parsing.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionPackage(
    /**
     * 表情列表
     */
    @SerializedName("emotionList")
    var emotionList: ArrayList<EmotionInfo>,
    /**
     * 表情行为：5-幸运数字，6-骰子
     */
    @SerializedName("kind")
    val kind: Int,

    /**
     * 表情类型小图标
     */
    @SerializedName("kindUrl")
    var kindUrl: String,

    /**
     * CP等级限制（是否开启CP分享）
     */
    @SerializedName("cpType")
    var cpType: Boolean,

    /**
     * cp等级最低要求
     */
    @SerializedName("minCpLevel")
    var minCpLevel: Int,

    /**
     * 是否禁用此表情
     */
    @SerializedName("disable")
    var disable: Boolean
): Parcelable
