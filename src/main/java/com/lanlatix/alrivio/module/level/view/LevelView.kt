/*
 * Hosts the inflated level icon layout and keeps its label text proportional to the view's width.
 * Every measure pass calls updateTextSize, so the size follows whatever width the parent assigns,
 * while setLevel only fills in the formatted label.
 */
package com.lanlatix.alrivio.module.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import app.ui.binding.LevelIconBinding

class LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LevelIconBinding = LevelIconBinding.inflate(LayoutInflater.from(context), this)

    // Scales the level text with the measured width relative to the reference width
    fun updateTextSize() {
        // The Int width divided by a Float gives a Float ratio, so a width half the reference
        // gives 0.5 and text at half of 32sp in pixels, and a width of 0 gives size 0.
        val scale = measuredWidth / REFERENCE_WIDTH.toFloat()
        // Pixel units are needed because both reference values are already converted to px.
        binding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * REFERENCE_TEXT_SIZE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateTextSize()
    }

    fun setLevel(level: Int) {
        binding.levelText.text = ResourceUtil.getString(R.string.level_user_level_2, level.toString())
    }

    companion object {
        private val REFERENCE_WIDTH = DisplayUtils.dp2px(190f)
        private val REFERENCE_TEXT_SIZE = DisplayUtils.sp2px(32f)
    }
}
