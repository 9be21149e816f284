/*
 * Styles a button container by intimacy level. applyStyle fills the root with a rectangle whose
 * top corners are rounded by 14dp, then colors the text. It uses the same CoupleTypeText
 * background and text color lookups as CoupleIntimacyExpView, so both views match for a given
 * level.
 */
package com.lanlatix.alrivio.couple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import databinding.FriendShowcaseBtnBinding
import helper.CoupleTypeText

class FriendShowcaseBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FriendShowcaseBtnBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 根据当前的亲密度等级设置按钮样式
     * @param intimacyLevel 当前的亲密度等级
     */
    fun applyStyle(intimacyLevel: Int) {
        // Each call replaces the background with a new drawable; only the top corners are rounded,
        // so the bottom edge stays square.
        binding.root.background = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(CoupleTypeText.getBgColorRes(intimacyLevel)))
            .topLeftRadius(ScreenUtil.dp2px(14f))
            .topRightRadius(ScreenUtil.dp2px(14f))
            .build()
        binding.tvText.setTextColor(ResourceUtils.getColor(CoupleTypeText.getTextColorRes(intimacyLevel)))
    }

}
