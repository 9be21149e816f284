/*
 * Describes one emotion as JSON gives it, and lets Android components pass it along as a
 * Parcelable. Gson reads it through ExtReflectiveTypeAdapterFactory, which sees the @Must and
 * @GsonNullable markers on each field. The constructor defaults fill any field that is not set.
 * Identity fields such as id, version and packageUrl are val. Duration, kind, scale ratio and the
 * download status and progress are var, so code can update an instance in place while it
 * downloads.
 */
package com.lanlatix.alrivio.emotion.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionInfo(
    /**
     * 图标地址
     */
    @SerializedName("iconUrl")
    @Must
    val iconUrl: String = "",
    /**
     * 表情名称
     */
    @SerializedName("name")
    @Must
    val name: String = "",
    /**
     * 表情资源包地址
     */
    @SerializedName("packageUrl")
    @Must
    val packageUrl: String = "",
    /**
     * 幸运数字随机开始值
     */
    @SerializedName("randomBegin")
    val randomBegin: Int? = null,
    /**
     * 幸运数字随机结束值
     */
    @SerializedName("randomEnd")
    val randomEnd: Int? = null,
    /**
     * 表情资源包id
     */
    @SerializedName("resourceId")
    @Must
    val id: Int = 0,
    /**
     * 排序
     */
    @SerializedName("sort")
    @Must
    val sort: Int = 0,
    /**
     * 状态，取值见 EmotionStatus
     */
    @SerializedName("status")
    @Must
    val status: Int = 0,
    /**
     * 类型：1-svga; 2-slotmachine
     */
    @SerializedName("type")
    @Must
    val type: Int = 0,
    /**
     * 版本号
     */
    @SerializedName("version")
    @Must
    val version: Int = 0,
    /**
     * 结果时长
     */
    @SerializedName("resultDuration")
    @Must
    var resultDuration: Int = 0,
    /**
     * 总时长
     */
    @SerializedName("duration")
    @GsonNullable
    var duration: Int = 0,
    /**
     * 表情行为：5-幸运数字，6-骰子，7-猜拳
     */
    @SerializedName("kind")
    var kind: Int = 0,
    /**
     * 动画缩放比例
     */
    @SerializedName("scaleRatio")
    var scaleRatio: Float = 1f,

    /**
     * 下载状态：0-未开始 1-正在下载中; 2-下载成功; 3-下载失败
     */
    @SerializedName("downloadStatus")
    var downloadStatus: Int = 0,

    /**
     * 下载进度
     */
    @SerializedName("downloadProgress")
    var downloadProgress: Int = 0,

    /**
     * Coins a send costs; null for a free emotion.
     */
    @SerializedName("price")
    @GsonNullable
    val price: Int? = null
): Parcelable
