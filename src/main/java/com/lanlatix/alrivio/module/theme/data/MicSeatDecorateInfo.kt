package com.lanlatix.alrivio.module.theme.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @Description: 麦位信息
 */
@Parcelize
data class MicSeatDecorateInfo(
    @SerializedName("bgResUrl")
    val bgResUrl: String? = null,//背景资源地址
    @SerializedName("fgResUrl")
    val fgResUrl: String? = null,//前景资源地址
) : Parcelable
