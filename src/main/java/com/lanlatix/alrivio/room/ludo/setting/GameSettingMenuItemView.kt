package com.lanlatix.alrivio.room.ludo.setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import common.LazyFactory
import databinding.GameSettingMenuItemBinding
import density.DensityUtils
import viewutil.ViewVisibilityUtils

class GameSettingMenuItemView : ConstraintLayout {
    val binding = GameSettingMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val normalBackground: Drawable by LazyFactory.fromUiThread {
        DrawableBuilder().rectangle().solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF0CB)).cornerRadius(DensityUtils.dpToPxFloat(12f)).build()
    }

    fun setMenuContent(title: String, detail: String? = null, selected: Boolean = false) {
        binding.title.text = title
        if (detail.isNullOrEmpty()) {
            // Without a detail the row uses 10dp vertical padding and hides the detail text; with
            // a detail it uses 20dp.
            binding.root.setPadding( 0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10))
            ViewVisibilityUtils.hide(binding.detailTv)
        } else {
            binding.root.setPadding( 0, DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(20))
            ViewVisibilityUtils.show(binding.detailTv)
            binding.detailTv.text = detail
        }
        // The view and its indicator share one selected state, so selector drawables on both stay
        // in step.
        isSelected = selected
        binding.indicator.isSelected = selected
        // The rounded background is applied on every content update.
        binding.root.background = normalBackground
    }

    /**
     * Updates only the selection, leaving title, detail and padding as they were.
     */
    fun setItemSelected(selected: Boolean) {
        isSelected = selected
        binding.indicator.isSelected = selected
    }
}
