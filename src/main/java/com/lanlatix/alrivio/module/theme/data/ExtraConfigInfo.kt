package com.lanlatix.alrivio.module.theme.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @Description: 额外配置信息
 */
@Parcelize
data class ExtraConfigInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("micSeatDecorateInfos")
    val micSeatDecorateInfos: List<MicSeatDecorateInfo>
) : Parcelable
