/*
 * A ConstraintLayout that inflates its level layout into itself and shows a formatted level
 * string. After every measure pass it rescales that text so it keeps the proportion of a
 * 190dp-wide design at 32sp.
 */
package com.lanlatix.alrivio.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.level.export.R
import databinding.LevelViewBinding

class LevelView : ConstraintLayout {

    val binding: LevelViewBinding
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LevelViewBinding.inflate(LayoutInflater.from(context),this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after super.onMeasure so that measuredWidth already holds this pass's result.
        adjustTextSize()
    }

    // Scales the text size in proportion to the measured width
    fun adjustTextSize() {
        // The scale is the measured width over DESIGN_WIDTH. For example, a view measured at twice
        // DESIGN_WIDTH gets twice BASE_TEXT_SIZE. Both constants are already in pixels, which
        // matches the COMPLEX_UNIT_PX unit used below.
        val currentSize = (measuredWidth / DESIGN_WIDTH) * BASE_TEXT_SIZE
        binding.tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize)
    }

    fun setLevel(level: Int) {
        binding.tvLevel.text =  ResourceUtils.getString(R.string.level_user_level_2, level.toString())
    }


    companion object {
        @JvmField
        val DESIGN_WIDTH: Float = ScreenUtil.dp2px(190f)
        @JvmField
        val BASE_TEXT_SIZE: Float = ScreenUtil.sp2px(32f)
    }
}
