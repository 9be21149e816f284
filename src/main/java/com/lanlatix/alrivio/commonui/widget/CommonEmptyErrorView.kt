/*
 * Shows a placeholder for empty or error states, made of an optional icon, title, subtitle and
 * action button inflated from its view binding. The view stays as it is until updateContent is
 * called, which makes it visible and shows only the parts whose resources are passed. hide removes
 * it from layout, and the color setters restyle the existing title and subtitle text.
 */
package com.lanlatix.alrivio.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CommonEmptyErrorViewBinding
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DisplayUtils

class CommonEmptyErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: CommonEmptyErrorViewBinding

    init {
        binding = CommonEmptyErrorViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun updateContent(
        @DrawableRes iconRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @StringRes subTitleRes: Int? = null,
        @StringRes buttonRes: Int? = null,
        onClick: (() -> Unit)? = null,
        isRefresh: Boolean = true
    ) {
        // Every part is hidden first, so a call shows only what it is given. For example, calling
        // with just titleRes after an earlier call that had a button leaves the button hidden.
        visibility = View.VISIBLE
        binding.icon.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.btnEmptyError.visibility = View.GONE

        iconRes?.let {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(it)
        }

        titleRes?.let {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = ResourceUtil.getString(it)
        }

        subTitleRes?.let {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = ResourceUtil.getString(it)
        }

        // The click listener is set only when buttonRes is given, and a null onClick makes the
        // button do nothing when tapped.
        buttonRes?.let {
            binding.btnEmptyError.visibility = View.VISIBLE
            binding.btnEmptyError.text = ResourceUtil.getString(it)
            binding.btnEmptyError.setOnClickListener {
                onClick?.invoke()
            }
        }
        // The icon width is set even when no icon is shown: 120 dp when isRefresh is true,
        // otherwise 200 dp, converted to pixels. Assigning the params back is what applies the
        // change.
        val layoutParams = binding.icon.layoutParams
        if (isRefresh) {
            layoutParams.width = DisplayUtils.dpToPx(120f)
        } else {
            layoutParams.width = DisplayUtils.dpToPx(200f)
        }
        binding.icon.layoutParams = layoutParams
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        binding.subtitleText.setTextColor(color)
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.titleText.setTextColor(color)
    }
}
