/*
 * Builds a settings row that inflates its layout into itself, takes its title from an XML
 * attribute and gets a rounded pale background; callers set the label text and can reach the dot
 * view.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.dot.DotView
import com.lanlatix.alrivio.room.R
import common.LazyFactory
import databinding.GameSettingListItemBinding
import density.DensityUtils

class GameSettingListItemView : ConstraintLayout {
    /**
     * Property initializers run after the super call and before the constructor body, so binding
     * already exists when the title is set.
     */
    val binding = GameSettingListItemBinding.inflate(LayoutInflater.from(context), this, true)

    val newDot: DotView get() = binding.newDot

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.GameSettingListItemView).run {
            // A missing attribute value leaves the title empty rather than null.
            binding.title.text = getString(0) ?: ""
            // The typed array must be recycled once read.
            recycle()
        }
        binding.root.background = bg
    }

    /**
     * Built on first read, which happens during construction.
     */
    private val bg: Drawable by LazyFactory.fromUiThread {
        DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF0CB)).cornerRadius(DensityUtils.dpToPx(10)).build()
    }

    fun setLabel(label: String) {
        binding.label.text = label
    }
}
