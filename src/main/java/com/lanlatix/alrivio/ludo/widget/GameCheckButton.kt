package com.lanlatix.alrivio.ludo.widget

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.game.GameTextView
import com.lanlatix.alrivio.ludo.R

class GameCheckButton(context: Context, attrs: AttributeSet?) : GameTextView(context, attrs) {
    /**
     * The initial false does not run the setter, so the look comes from XML until isChecked is first
     * assigned.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            updateStyle()
        }

    /**
     * Checked uses the highlighted background and color_FFFFE979 text; unchecked uses the plain
     * background and white text.
     */
    fun updateStyle() {
        if (isChecked) {
            setBackgroundResource(R.drawable.game_mode_btn_bg_checked)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE979))
        } else {
            setBackgroundResource(R.drawable.game_mode_btn_bg)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }
    }
}
