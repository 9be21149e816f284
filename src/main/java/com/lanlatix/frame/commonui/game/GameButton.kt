/*
 * A text view that styles itself as a game button from a type (Strong or Weak) and a size, read
 * from XML attributes or set later through the two properties. Each setter stores the value in its
 * backing field and calls refreshAppearance. That method builds a state selector with normal,
 * pressed and disabled drawables from getBackgroundResId, picks the text colour by type and sets
 * the text size by size. The backing fields are declared above the init block, so they already
 * hold Strong and Large when the attribute reading runs.
 */
package com.lanlatix.frame.commonui.game

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.StateSelectorBuilder

class GameButton(context: Context, attrs: AttributeSet?) : GameTextView(context, attrs) {

    /**
     * The integer codes are what the button_type XML attribute is compared against.
     */
    enum class GameButtonType(val type: Int) {
        Strong(0x00),
        Weak(0x01);

        companion object {
            /**
             * Returns null for an unknown code, so callers must supply their own fallback.
             */
            fun fromValue(type: Int): GameButtonType? = values().firstOrNull { it.type == type }
        }
    }

    /**
     * The integer codes are matched exactly against the button_size XML attribute. For example,
     * 300 matches no entry.
     */
    enum class GameButtonSize(val size: Int) {
        Large(427),
        Big(346),
        Medium(240),
        Small(223);

        companion object {
            fun fromValue(size: Int) = values().firstOrNull { it.size == size }
        }
    }

    enum class ButtonStatus {
        Normal,
        Clicked,
        Disable
    }

    /**
     * Backing field, so the setters can refresh the appearance without recursing into themselves.
     */
    private var _buttonType: GameButtonType = GameButtonType.Strong

    var buttonType: GameButtonType
        get() = _buttonType
        set(value) {
            _buttonType = value
            refreshAppearance()
        }

    private var _buttonSize: GameButtonSize = GameButtonSize.Large

    var buttonSize: GameButtonSize
        get() = _buttonSize
        set(value) {
            _buttonSize = value
            refreshAppearance()
        }

    init {
        applyFontWeight(context, attrs)
    }

    // Reads the button type and size from the XML attributes, falling back to Strong / Large.
    private fun applyFontWeight(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read and no appearance is applied, so the view
        // keeps only the GameTextView styling.
        if (isInEditMode) return
        val attr = context.theme.obtainStyledAttributes(attrs, R.styleable.GameButton, 0, 0)
        // An unknown code such as 5 gives null from fromValue, so the type falls back to Strong.
        val type = GameButtonType.fromValue(attr.getInt(R.styleable.GameButton_button_type, GameButtonType.Strong.type)) ?: GameButtonType.Strong
        // Assigning through the property runs refreshAppearance at once.
        buttonType = type
        val size = GameButtonSize.fromValue(attr.getInt(R.styleable.GameButton_button_size, GameButtonSize.Large.size)) ?: GameButtonSize.Large
        buttonSize = size
        // The attribute array is recycled only after both values have been read from it.
        attr.recycle()
        refreshAppearance()
    }

    /**
     * Result is in sp. Medium gives 16 and every other size gives 21.
     */
    private fun getButtonTextSize(): Float {
        return when (_buttonSize) {
            GameButtonSize.Medium -> 16f
            else -> 21f
        }
    }

    /**
     * Disable depends only on size. For any other status the choice depends on both type and
     * status, and Normal takes the else branches. For example, Weak with Medium and Clicked gives
     * game_weak_medium_btn_clicked.
     */
    fun getBackgroundResId(status: ButtonStatus): Int {
        if (status == ButtonStatus.Disable) {
            return when (_buttonSize) {
                GameButtonSize.Large -> R.drawable.game_large_btn_disable
                GameButtonSize.Big -> R.drawable.game_big_button_disable
                GameButtonSize.Medium -> R.drawable.game_medium_btn_disable
                GameButtonSize.Small -> R.drawable.game_small_btn_disable
            }
        } else {
            if (_buttonType == GameButtonType.Strong) {
                when (status) {
                    ButtonStatus.Clicked -> {
                        return when (_buttonSize) {
                            GameButtonSize.Large -> R.drawable.game_strong_large_btn_clicked
                            GameButtonSize.Big -> R.drawable.game_strong_big_btn_clicked
                            GameButtonSize.Medium -> R.drawable.game_strong_medium_btn_clicked
                            GameButtonSize.Small -> R.drawable.game_weak_small_btn_clicked
                        }
                    }
                    else -> {
                        return when (_buttonSize) {
                            GameButtonSize.Large -> R.drawable.game_strong_large_btn
                            GameButtonSize.Big -> R.drawable.game_strong_big_btn
                            GameButtonSize.Medium -> R.drawable.game_strong_medium_btn
                            GameButtonSize.Small -> R.drawable.game_weak_small_btn
                        }
                    }
                    
                }
            } else {
                when (status) {
                    ButtonStatus.Clicked -> {
                        return when (_buttonSize) {
                            GameButtonSize.Large -> R.drawable.game_strong_large_btn
                            GameButtonSize.Big -> R.drawable.game_strong_big_btn
                            GameButtonSize.Medium -> R.drawable.game_weak_medium_btn_clicked
                            GameButtonSize.Small -> R.drawable.game_weak_small_btn_clicked
                        }
                    }
                    else -> {
                        return when (_buttonSize) {
                            GameButtonSize.Large -> R.drawable.game_strong_large_btn
                            GameButtonSize.Big -> R.drawable.game_strong_big_btn
                            GameButtonSize.Medium -> R.drawable.game_weak_medium_btn
                            GameButtonSize.Small -> R.drawable.game_weak_small_btn
                        }
                    }
                }
            }
        }
    }

    /**
     * Safe to call repeatedly, because it replaces the background, colour and size rather than
     * adding to them.
     */
    fun refreshAppearance() {
        gravity = Gravity.CENTER
        includeFontPadding = false
        // The normal drawable is forced non-null and throws if it cannot be resolved. The pressed
        // and disabled drawables are passed on as returned.
        val builder = StateSelectorBuilder().setNormal(ResourceUtils.getDrawable(getBackgroundResId(ButtonStatus.Normal))!!).setPressed(ResourceUtils.getDrawable(getBackgroundResId(ButtonStatus.Clicked))).setDisabled(ResourceUtils.getDrawable(getBackgroundResId(ButtonStatus.Disable)))
        background = builder.build()
        if (_buttonType == GameButtonType.Strong) {
            setTextColor(ResourceUtils.getColor(R.color.game_strong_button_text_sel))
        } else {
            setTextColor(ResourceUtils.getColor(R.color.game_weak_button_text_sel))
        }
        // Uses the sp unit so the text scales with the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getButtonTextSize())
    }
}
