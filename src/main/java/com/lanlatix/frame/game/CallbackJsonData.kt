package com.lanlatix.frame.game

import com.google.gson.annotations.SerializedName

/**
 * 返回数据
 */
data class CallbackJsonData(
    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var data: Any?
)
