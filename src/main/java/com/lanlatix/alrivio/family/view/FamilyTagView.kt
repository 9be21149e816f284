/*
 * Renders a family ranking tag: an image loaded from the tag's URL plus an italic two-colour
 * caption that reads as a month, season or family "top N". bindTag picks the two caption colours
 * and the start and top margins from whether the tag is monthly and from its rank. Ranks 1 to 3
 * each have their own set, and every other rank shares a fourth. The margins are scaled and
 * written back to the caption's layout params, and the caption is set to auto-size between 5 and
 * 12 dp.
 */
package com.lanlatix.alrivio.family.view

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import binding.FamilyTagBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.family.data.FamilyTag
import com.lanlatix.frame.util.dp

class FamilyTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: FamilyTagBinding = FamilyTagBinding.inflate(
        LayoutInflater.from(context), this, true)

    fun bindTag(tag: FamilyTag) {
        // All four values are assigned in every branch of the when blocks below, so each is
        // initialised before use.
        var color1: Int
        var color2: Int
        var startMargin: Int
        var topMargin: Int
        // Monthly tags use a 27dp start margin, with an 8.5dp top margin for ranks 1 and 2 and 8dp
        // otherwise. Other tags use a 30dp start margin, with an 8dp top margin for rank 1 and
        // 7.5dp otherwise.
        if (tag.isMonthTag()) {
            when (tag.rank) {
                1 -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF85202B)
                    color2 = ResourceUtils.getColor(R.color.color_FF4A070D)
                    startMargin = dp(27)
                    topMargin = ScreenUtil.dp2px(8.5f)
                }
                2 -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF142D63)
                    color2 = ResourceUtils.getColor(R.color.color_FF0B1325)
                    startMargin = dp(27)
                    topMargin = ScreenUtil.dp2px(8.5f)
                }
                3 -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF621885)
                    color2 = ResourceUtils.getColor(R.color.color_FF210838)
                    startMargin = dp(27)
                    topMargin = dp(8)
                }
                else -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF0C6746)
                    color2 = ResourceUtils.getColor(R.color.color_FF032115)
                    startMargin = dp(27)
                    topMargin = dp(8)
                }
            }
        } else {
            // The colour pairs here match the monthly branch rank for rank; only the margins
            // differ.
            when (tag.rank) {
                1 -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF85202B)
                    color2 = ResourceUtils.getColor(R.color.color_FF4A070D)
                    startMargin = dp(30)
                    topMargin = dp(8)
                }
                2 -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF142D63)
                    color2 = ResourceUtils.getColor(R.color.color_FF0B1325)
                    startMargin = dp(30)
                    topMargin = ScreenUtil.dp2px(7.5f)
                }
                3 -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF621885)
                    color2 = ResourceUtils.getColor(R.color.color_FF210838)
                    startMargin = dp(30)
                    topMargin = ScreenUtil.dp2px(7.5f)
                }
                else -> {
                    color1 = ResourceUtils.getColor(R.color.color_FF0C6746)
                    color2 = ResourceUtils.getColor(R.color.color_FF032115)
                    startMargin = dp(30)
                    topMargin = ScreenUtil.dp2px(7.5f)
                }
            }
        }
        binding.tagIv.setImageURI(Uri.parse(tag.url), true)
        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.lettown_hills_italic)
        binding.tvTop.typeface = typeface
        val tv = binding.tvTop
        val params = tv.layoutParams as LayoutParams
        // Both margins are multiplied by the same factor and truncated; for example, a 30dp start
        // margin at 3x density is 90px and becomes 83px.
        params.marginStart = (startMargin * 0.9259259f).toInt()
        params.topMargin = (topMargin * 0.9259259f).toInt()
        // Reassigning layoutParams requests a new layout, so the changed margins are applied.
        tv.layoutParams = params
        binding.tvTop.setColors(color1, color2)
        // Uniform auto-size chooses the largest size from 12dp down to 5dp, in 1dp steps, that
        // fits the caption's bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvTop, 5, 12, 1, TypedValue.COMPLEX_UNIT_DIP)
        // The monthly check comes first, so a tag that is both monthly and seasonal gets the month
        // text; anything else falls back to the family string. Each string is formatted with the
        // rank.
        binding.tvTop.text = if (tag.isMonthTag()) {
            ResourceUtils.getString(R.string.family_month_top, tag.rank)
        } else if (tag.isSeasonTag()) {
            ResourceUtils.getString(R.string.family_season_top, tag.rank)
        } else {
            ResourceUtils.getString(R.string.family_family_top, tag.rank)
        }
    }
}
