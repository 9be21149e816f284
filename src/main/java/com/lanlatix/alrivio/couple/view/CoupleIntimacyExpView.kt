/*
 * Draws a small intimacy badge: a heart icon, a rounded colored background and an experience
 * number, all keyed on the intimacy level. setExpInfo takes the heart from getHeartDrawableRes and
 * both colors from CoupleTypeText, then formats the experience value, abbreviating very large
 * numbers.
 */
package com.lanlatix.alrivio.couple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.couple.R
import databinding.CoupleIntimacyExpBinding
import helper.CoupleTypeText

class CoupleIntimacyExpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so binding is usable before setExpInfo
     * is first called.
     */
    val binding = CoupleIntimacyExpBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置亲密度提升的数值和当前的等级
     * @param intimacyExp 亲密度提升的数值
     * @param intimacyLevel 当前的亲密度等级
     */
    fun setExpInfo(intimacyLevel: Int, intimacyExp: Long) {
        binding.ivHeart.setActualImageResource(getHeartDrawableRes(intimacyLevel))
        // A fresh drawable with 7.5dp corners is built on every call, replacing any earlier
        // background.
        binding.root.background = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(CoupleTypeText.getBgColorRes(intimacyLevel)))
            .corner(ScreenUtil.dp2px(7.5f))
            .build()
        binding.tvExp.setTextColor(ResourceUtils.getColor(CoupleTypeText.getTextColorRes(intimacyLevel)))

        // Above 7777777 the value is shown in thousands with integer division, e.g. 8123456
        // becomes "8123k"; 7777777 itself prints in full.
        if (intimacyExp > 7777777){
            binding.tvExp.text = "${intimacyExp /1000}k"
        }else{
            binding.tvExp.text = "$intimacyExp"
        }
    }

    /**
     * Levels 0 and 1 share heart_1, and 6 or higher all map to heart_6; negative levels reach the
     * else branch, e.g. -3 gives heart_1.
     */
    fun getHeartDrawableRes(intimacyLevel: Int): Int {
        return when (intimacyLevel) {
            0,1-> R.drawable.couple_exp_heart_1
            2 -> R.drawable.couple_exp_heart_2
            3 -> R.drawable.couple_exp_heart_3
            4 -> R.drawable.couple_exp_heart_4
            5 -> R.drawable.couple_exp_heart_5
            in 6..Int.MAX_VALUE -> R.drawable.couple_exp_heart_6
            else -> R.drawable.couple_exp_heart_1
        }
    }
}
