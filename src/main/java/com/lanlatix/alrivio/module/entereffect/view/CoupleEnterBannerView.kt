/*
 * Fills a couple entry banner with the user's avatar and nickname. It then plays a bundled SVGA
 * background chosen by CP level.
 */
package com.lanlatix.alrivio.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.roomenter.RoomUserEnterAttr
import app.ui.binding.CoupleEnterBannerBinding
import viewutil.ViewVisibilityUtils

/**
 * 情侣入场提示
 */
class CoupleEnterBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CoupleEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(userEnterAttr: RoomUserEnterAttr) {
        binding.ivAvatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.nameText.text = userEnterAttr.userNick

        // 根据CP等级选择横幅背景
        val cpLevel = userEnterAttr.cpLevel
        // Levels 5 to 7 map to "1", 8 to 10 to "2" and 11 to 12 to "3", and every other level also
        // maps to "1"; level 9, for example, plays room_cp_enter_banner_2.svga.
        val suffix = when {
            cpLevel in 5..7 -> "1"
            cpLevel in 8..10 -> "2"
            cpLevel in 11..12 -> "3"
            else -> "1"
        }
        ViewVisibilityUtils.show(binding.sivBg)
        binding.sivBg.setAsset("room_cp_enter_banner_$suffix.svga")

    }
}
