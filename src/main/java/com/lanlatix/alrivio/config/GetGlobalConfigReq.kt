/*
 * Request body for the global config fetch, where callers pass only the config type ids. The other
 * fields default to values read when the object is built.
 */
package com.lanlatix.alrivio.config

import app.channel2.ChannelHelper
import com.lanlatix.frame.util.AppConfig
import com.google.gson.annotations.SerializedName

data class GetGlobalConfigReq(
    // 全局配置项类型列表 GlobalConfigType
    @SerializedName("configs")
    val configs: List<Int>,
    // 时间戳
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis(),
    // 版本号
    @SerializedName("versionCode")
    val versionCode: Int = AppConfig.getVersionCode(),
    // 操作系统，如： android
    @SerializedName("platform")
    val platform: String = "android",
    // 包名
    @SerializedName("packageName")
    val packageName: String = AppConfig.getPackageName(),
    // 渠道
    @SerializedName("channel")
    val channel: String = ChannelHelper.getChannelName(),
)
