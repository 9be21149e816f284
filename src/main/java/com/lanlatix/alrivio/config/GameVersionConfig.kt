package com.lanlatix.alrivio.config

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 版本信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameVersionConfig(
    // 版本号
    @SerializedName("version")
    private var version: String,
    @GsonNullable
    @SerializedName("versionCode")
    private var versionCode: Int,
    @GsonNullable
    @SerializedName("minClientVersion")
    var minClientVersion: Int,
    @GsonNullable
    @SerializedName("minLiteClientVersion")
    var minLiteClientVersion: Int,
    @GsonNullable
    @SerializedName("resourceUrl")
    var resourceUrl: String,
    @GsonNullable
    @SerializedName("changeList")
    private var changeList: String?,
) {
}
