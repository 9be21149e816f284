/*
 * Emotion item built from JSON by Gson and passed between Android components as a Parcelable. The
 * val fields come from the server. Most are marked @Must, while randomBegin and randomEnd may be
 * null. The var fields can change after creation: downloadStatus and downloadProgress follow a
 * download, and duration, scale and kind are adjustable. kind holds an EmotionKind code, and
 * downloadStatus holds an EmotionDownloadStatus code.
 */
package com.lanlatix.alrivio.module.emotion.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a no-argument constructor exists. Parcelize writes all
 * constructor properties, so added fields are parcelled automatically.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class EmotionInfo(
    // 表情图标
    @SerializedName("iconUrl") @Must val iconUrl: String = "",
    // 表情名
    @SerializedName("name") @Must val name: String = "",
    // 表情资源包
    @SerializedName("packageUrl") @Must val packageUrl: String = "",
    // 随机开始
    @SerializedName("randomBegin") val randomBegin: Int? = null,
    // 随机结束
    @SerializedName("randomEnd") val randomEnd: Int? = null,
    // 表情id
    @SerializedName("resourceId") @Must val id: Int = 0,
    // 排序
    @SerializedName("sort") @Must val sort: Int = 0,
    // 状态
    @SerializedName("status") @Must val status: Int = 0,
    // 表情类型
    @SerializedName("type") @Must val type: Int = 0,
    // 版本号
    @SerializedName("version") @Must val version: Int = 0,
    // 表情结果播放时长
    @SerializedName("resultDuration") @Must var resultDuration: Int = 0,
    // 表情预览展示时长
    @GsonNullable @SerializedName("duration") var duration: Int = 0,
    // 表情类型 5幸运数 6骰子 7猜拳 12拍一拍
    @SerializedName("kind") var kind: Int = 0,
    // 缩放比例
    @SerializedName("scaleRatio") var scaleRatio: Float = 1.0f,
    // 下载状态，0：未开始 1：加载中 ，2：加载完成，3：加载失败
    @SerializedName("downloadStatus") var downloadStatus: Int = EmotionDownloadStatus.NO_START.status,
    // 下载进度
    @SerializedName("downloadProgress") var downloadProgress: Int = 0,
    // 表情价格
    @SerializedName("price") var price: Int = 0,
) : Parcelable
