/*
 * Shows an empty or error state built from an optional icon, title, subtitle and button. Callers
 * fill it through setupContent, or through showEmpty for the icon-plus-title case. setupContent
 * first makes the whole view visible and hides every part, then shows only the parts whose
 * resource ids were passed. hide takes the whole view out of layout, and the title and subtitle
 * colours can be changed on their own after content is set.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import databinding.CommonEmptyErrorViewBinding

class CommonEmptyErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CommonEmptyErrorViewBinding.inflate(LayoutInflater.from(context), this)

    fun hide() {
        visibility = GONE
    }

    fun setupContent(
        @DrawableRes iconDrawableRes: Int? = null,
        @StringRes title: Int? = null,
        @StringRes subTitle: Int? = null,
        @StringRes buttonString: Int? = null,
        onButtonClick: (() -> Unit)? = null,
        isZeroMarginTopWhenOnlyTitle: Boolean = true
    ) {
        // Every part is hidden first so that parts left over from an earlier call disappear when
        // the new call omits them.
        this.visibility = VISIBLE
        binding.icon.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.subTitle.visibility = View.GONE
        binding.button.visibility = View.GONE


        // Icon
        if (iconDrawableRes != null) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(iconDrawableRes)
        }

        // Title
        title?.let {
            binding.title.visibility = VISIBLE
            binding.title.text = ResourceUtils.getString(it)
        }

        // SubTitle
        subTitle?.let {
            binding.subTitle.visibility = VISIBLE
            binding.subTitle.text = ResourceUtils.getString(it)
        }

        // Button
        buttonString?.let {
            binding.button.visibility = VISIBLE
            binding.button.text = ResourceUtils.getString(it)
            // The listener is set only when a button label is given; with a label but a null
            // onButtonClick, tapping does nothing.
            binding.button.setOnClickListener { onButtonClick?.invoke() }
        }
        val params = binding.icon.layoutParams
        // The icon width is set even when no icon was passed: true gives 120dp and false gives
        // 200dp, so showEmpty, which keeps the default, always gets 120dp.
        params.width = if (isZeroMarginTopWhenOnlyTitle) ScreenUtil.dp2px(120f) else ScreenUtil.dp2px(200f)
        binding.icon.layoutParams = params
    }

    /**
     * Shows the empty state: [icon] and [text] as the title.
     */
    fun showEmpty(@DrawableRes icon: Int, @StringRes text: Int) = setupContent(icon, text)

    fun setSubTitleColor(color: Int) {
        binding.subTitle.setTextColor(color)
    }

    fun setTitleColor(color: Int) {
        binding.title.setTextColor(color)
    }

}
