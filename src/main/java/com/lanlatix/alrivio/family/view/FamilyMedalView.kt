/*
 * Shows a family medal image with a season label, and scales the label's top margin and text size
 * to the view's measured height. A one-shot pre-draw listener, registered in init, calls
 * applyScale once the root has a non-zero height and then removes itself. bindMedal only sets the
 * image URL and the season text, so it works whether it runs before or after scaling.
 */
package com.lanlatix.alrivio.family.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import binding.FamilyMedalBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.data.FamilyMedal

class FamilyMedalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: FamilyMedalBinding = FamilyMedalBinding.inflate(
        LayoutInflater.from(context), this, true)

    init {
        // 监听根布局测量完成，动态调整内容大小
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Pre-draw passes that still see a zero height are skipped, and the listener stays
                // attached until a real height arrives.
                if (binding.root.measuredHeight > 0) {
                    // Removing a listener from an observer that is no longer alive throws, hence
                    // the check.
                    if (binding.root.viewTreeObserver.isAlive) {
                        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    applyScale()
                }
                return true // 必须返回 true，否则布局流程中断
            }
        })
    }

    /**
     * 动态调整内容（按根布局高度缩放）
     */
    private fun applyScale() {
        val parentHeight = binding.root.measuredHeight.toFloat()
        // The scale is relative to a 120dp height; for example, a root measured at 60dp gives 0.5,
        // so the margin becomes 35.5dp and the text 3.25sp, both in pixels. This runs once, so
        // later height changes do not rescale.
        val scale = parentHeight / ScreenUtil.dp2px(120f)

        // 同步调整内部内容大小
        val params = binding.seasonTv.layoutParams as LayoutParams
        params.topMargin = (ScreenUtil.dp2px(71f) * scale).toInt()
        // 例如文字大小
        binding.seasonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.sp2px(6.5f) * scale)
    }

    fun bindMedal(medal: FamilyMedal) {
        val medalIv: NetworkImageView = binding.medalIv
        medalIv.setImageUrl(medal.url)
        binding.seasonTv.text = ResourceUtils.getString(R.string.family_capital_season_num, medal.season)
    }
}
