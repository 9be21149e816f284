/*
 * Checkable game-mode tile. Construction inflates the GameModeCheck layout into this
 * ConstraintLayout and fills its icon and name from XML attributes. isChecked then switches the
 * background and name color through updateStyle. Because binding is declared before the init
 * block, it already exists when initAttributes writes to it.
 */
package com.lanlatix.alrivio.ludo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.ludo.R
import databinding.GameModeCheckBinding

class GameModeCheckButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: GameModeCheckBinding = GameModeCheckBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The default false skips the setter, so no style is applied until isChecked is assigned or
     * updateStyle is called.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            updateStyle()
        }

    init {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor preview, nothing is read, so the inflated layout keeps its own icon
        // and text.
        if (isInEditMode) return
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GameModeCheckButton, 0, 0)

        // first attribute of the styleable: the mode icon
        val icon = typedArray.getDrawable(0)
        // A missing mode_name attribute becomes an empty title.
        val title = typedArray.getString(R.styleable.GameModeCheckButton_mode_name).orEmpty()
        // Both values are already extracted, so recycling here does not affect the assignments
        // below.
        typedArray.recycle()

        // A null drawable from a missing icon attribute clears the image.
        binding.modeIcon.setImageDrawable(icon)
        binding.modeName.text = title
    }

    fun updateStyle() {
        if (isChecked) {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg_checked)
            binding.modeName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE979))
        } else {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg)
            binding.modeName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }
    }
}
