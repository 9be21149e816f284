/*
 * Gson-mapped payload of a game log request, deserialised through ExtReflectiveTypeAdapterFactory.
 * tag and msg carry @Must, and xlog selects output to XLog.
 */
package com.lanlatix.frame.game

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LogReqData(
    /**
     * 标签
     */
    @SerializedName("tag")
    @Must
    var tag: String,
    /**
     * 内容
     */
    @SerializedName("msg")
    @Must
    var msg: String,
    /**
     * 是否输出到 XLog
     */
    @SerializedName("xlog")
    var xlog: Boolean,
)
