/*
 * Gson payload for the log bridge call; tag and msg may arrive null, and xlog decides whether
 * anything is written.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CocosLog(
    @GsonNullable @SerializedName("tag") val tag: String?,
    @GsonNullable @SerializedName("msg") val msg: String?,
    @SerializedName("xlog") val xlog: Boolean?
)
