/*
 * Carries what one static couple gift flight needs: the gift image URL, its square pixel size, and
 * the sender and receiver views whose centers mark the start and end.
 */
package com.lanlatix.alrivio.module.couple.effect

import android.view.View

data class SendStaticGiftEffectEntityCouple(
    /**
     * 礼物图片缩略图url
     */
    val iconUrl: String,
    /**
     * 礼物图片显示像素
     */
    val giftImgSizePx: Int,
    /**
     * 送礼者头像
     */
    val fromView: View,
    /**
     * 收礼者头像
     */
    val toView: View
)
