package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * 座驾个性化配置
 * */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CarCustomizedConfig(
    /**昵称字色
     */
    @SerializedName("nickColor")
    val nickColor: String,
    /**
     * 昵称背景图
     */
    @SerializedName("nickBg")
    val nickBg: String,
    /**
     * 头像背景图
     */
    @SerializedName("avatarBg")
    val avatarBg: String,
    /**
     * 头像背景图大小与头像的比例
     */
    @SerializedName("avatarBgRatio")
    @GsonNullable
    val avatarBgRatio: Float?,

    /**
     * 入场时间,单位毫秒
     */
    @SerializedName("enterTs")
    val enterTs: Long,
    /**
     * 播放时长 单位毫秒
     */
    @SerializedName("duration")
    @GsonNullable
    val duration: Long? = null,
    /**
     * 横向初始位置比例（当前View宽度为1，此值为左边距在View当前宽度中的占比）
     */
    @SerializedName("startMarginRatio")
    @GsonNullable
    val startMarginRatio: Float?,
    /**
     * 纵向初始位置比例（当前View高度为1，此值为下边距在View当前高度中的占比）
     */
    @SerializedName("bottomMarginRatio")
    @GsonNullable
    val bottomMarginRatio: Float?,
    /**
     * 是否隐藏入场tag
     */
    @SerializedName("hideEnterTag")
    @GsonNullable
    val hideEnterTag: Boolean?,
    @SerializedName("horizontalBias")
    @GsonNullable
    val horizontalBias: Float? = null
) : Parcelable
