/*
 * Gson payload for the "log" report method, read through ExtReflectiveTypeAdapterFactory. tag and
 * msg are marked @Must, and xlog decides whether LogHandler logs at all.
 */
package app.report.handler

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LogRes(
    @Must @SerializedName("tag") val tag: String,
    @Must @SerializedName("msg") val msg: String,
    @SerializedName("xlog") val isXlog: Boolean,
)
