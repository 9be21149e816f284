/*
 * Text view that picks one of five bundled font resources from a numeric weight. The constructor
 * reads the XML font_weight attribute and maps it to the enum, and every assignment to fontWeight
 * reapplies the typeface.
 */
package com.lanlatix.frame.commonui.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.text.WenextTextView

open class GameTextView : WenextTextView {

    /**
     * Setting a weight switches the text to the bundled font of that weight.
     */
    var fontWeight: GameTextFontWeight = GameTextFontWeight.NONE
        set(value) {
            field = value
            applyTypeface()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyFontWeight(context, attrs)
    }

    private fun applyFontWeight(context: Context, attrs: AttributeSet?) {
        // Skipped in the layout editor preview, which then keeps the default typeface.
        if (isInEditMode) {
            return
        }
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.GameTextView, 0, 0)
        val weight = a.getInt(R.styleable.GameTextView_font_weight, GameTextFontWeight.Regular.weight)
        // A weight with no exact enum match, such as 450, falls back to Regular (400).
        fontWeight = GameTextFontWeight.fromWeight(weight) ?: GameTextFontWeight.Regular
        // TypedArray is recycled once its value is read; the font lookup does not need it.
        a.recycle()
    }

    private fun applyTypeface() {
        val fontId = when (fontWeight) {
            GameTextFontWeight.Regular -> R.font.baloo2_regular
            GameTextFontWeight.Medium -> R.font.baloo2_medium
            GameTextFontWeight.SemiBold -> R.font.baloo2_semibold
            GameTextFontWeight.Bold -> R.font.baloo2_bold
            GameTextFontWeight.ExtraBold -> R.font.baloo2_extrabold
            else -> 0
        }
        // NONE maps to 0, so setting it leaves the current typeface unchanged rather than
        // resetting it.
        if (fontId != 0) {
            typeface = ResourceUtils.getFont(fontId)
        }
    }

    enum class GameTextFontWeight(val weight: Int) {
        NONE(0),
        Regular(400),
        Medium(500),
        SemiBold(600),
        Bold(700),
        ExtraBold(800);

        companion object {
            fun fromWeight(targetWeight: Int): GameTextFontWeight? = values().find { it.weight == targetWeight }
        }
    }
}
