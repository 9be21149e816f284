/*
 * A text view that sets its typeface from a font_weight XML attribute. The constructor reads the
 * attribute, defaulting to 400, and maps it through GameTextFontWeight, falling back to Regular
 * when no entry matches. It then picks one of five bundled fonts. The NONE entry, reached by a
 * value of 0, maps to no font, so the inherited typeface stays.
 */
package com.lanlatix.alrivio.commonui.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.base2.util.toResFont
import com.lanlatix.alrivio.R

open class ChatRoomGameTextView(
    context: Context,
    attrs: AttributeSet?
) : GameTextView(context, attrs) {

    var fontWeight: GameTextFontWeight = GameTextFontWeight.NONE

    init {
        applyFontFromAttributes(context, attrs)
    }

    private fun applyFontFromAttributes(context: Context, attrs: AttributeSet?) {
        // The layout preview skips font loading, so the view keeps its default typeface there.
        if (isInEditMode) return

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChatRoomGameTextView,
            0,
            0
        )

        val weightValue = typedArray.getInt(
            R.styleable.ChatRoomGameTextView_font_weight,
            GameTextFontWeight.Regular.weight
        )

        // Example: 450 matches no entry, gives null, and becomes Regular. 0 matches NONE, which
        // keeps the layout typeface.
        fontWeight = GameTextFontWeight.fromWeight(weightValue) ?: GameTextFontWeight.Regular

        typedArray.recycle()

        val fontRes = when (fontWeight) {
            GameTextFontWeight.Regular -> R.font.ludo_regular
            GameTextFontWeight.Medium -> R.font.ludo_medium
            GameTextFontWeight.SemiBold -> R.font.ludo_semibold
            GameTextFontWeight.Bold -> R.font.ludo_bold
            GameTextFontWeight.ExtraBold -> R.font.ludo_extrabold
            else -> 0
        }

        if (fontRes != 0) {
            typeface = fontRes.toResFont()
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
            /**
             * Linear search over the six entries. It returns null for any weight not listed.
             */
            fun fromWeight(weight: Int): GameTextFontWeight? {
                return values().firstOrNull { it.weight == weight }
            }
        }
    }
}
