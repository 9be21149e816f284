/*
 * A text view styled as a game button. Its type and size come from XML attributes and select a
 * state-list background, a text color and a text size. Changing either property re-runs
 * updateAppearance, which rebuilds the normal, pressed and disabled backgrounds from
 * getBackgroundResource and resets gravity and font padding. The two enums map XML integer values
 * to entries through linear lookups.
 */
package com.lanlatix.alrivio.commonui.game

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.lanlatix.frame.aab.util.getColor
import com.lanlatix.frame.aab.util.getDrawable
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.StateSelectorBuilder

class ChatRoomGameButton(context: Context, attrs: AttributeSet?) : ChatRoomGameTextView(context, attrs) {

    // 按钮类型
    var buttonType: GameButtonType = GameButtonType.Strong
        set(value) {
            field = value
            updateAppearance()
        }

    // 按钮尺寸
    var buttonSize: GameButtonSize = GameButtonSize.Large
        set(value) {
            field = value
            updateAppearance()
        }

    init {
        // Assigning each property here triggers updateAppearance, and the function then calls it
        // again, so the appearance is built three times during construction.
        applyFontFromAttributes(context, attrs)
    }

    /**
     * 读取按钮类型和尺寸属性
     */
    private fun applyFontFromAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor the attributes are not read, and no background or text styling is
        // applied.
        if (isInEditMode) return
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ChatRoomGameButton, 0, 0)
        // An attribute value that matches no enum entry falls back to Strong; for example, 5 gives
        // null from findByType and then Strong.
        buttonType = GameButtonType.findByType(
            typedArray.getInt(R.styleable.ChatRoomGameButton_chat_room_button_type, GameButtonType.Strong.type)
        ) ?: GameButtonType.Strong
        // The size is matched on the exact integer: 240 gives Medium, while 300 matches nothing,
        // so Large is used.
        buttonSize = GameButtonSize.findBySize(
            typedArray.getInt(R.styleable.ChatRoomGameButton_button_size, GameButtonSize.Large.size)
        ) ?: GameButtonSize.Large
        // The TypedArray is recycled before updateAppearance runs, because its values have already
        // been copied into the properties.
        typedArray.recycle()
        updateAppearance()
    }

    // 更新背景、文字颜色和字体大小
    private fun updateAppearance() {
        gravity = Gravity.CENTER
        includeFontPadding = false
        // Each call builds a new StateListDrawable. The pressed entry is added before the disabled
        // one, so a pressed state matches it first, and any other state falls through to normal.
        background = StateSelectorBuilder()
            .setNormal(getBackgroundResource(ButtonStatus.Normal).getDrawable())
            .setPressed(getBackgroundResource(ButtonStatus.Clicked).getDrawable())
            .setDisabled(getBackgroundResource(ButtonStatus.Disable).getDrawable())
            .build()

        if (buttonType == GameButtonType.Strong) {
            setTextColor(R.color.chat_room_game_strong_button_text_sel.getColor())
        } else {
            setTextColor(R.color.chat_room_game_weak_button_text_sel.getColor())
        }
        // The size is in scaled pixels, so it follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getButtonTextSize())
    }

    // 获取按钮的字体尺寸
    private fun getButtonTextSize() = when (buttonSize) {
        GameButtonSize.Large -> 21f
        GameButtonSize.Big -> 21f
        GameButtonSize.Medium -> 16f
        GameButtonSize.Small -> 21f
    }

    // 获取不同状态按钮的背景资源ID
    fun getBackgroundResource(status: ButtonStatus): Int {
        return when (status) {
            ButtonStatus.Disable -> {
                when (buttonSize) {
                    GameButtonSize.Large -> R.drawable.game_large_btn_disable
                    GameButtonSize.Big -> R.drawable.game_big_button_disable
                    GameButtonSize.Medium -> R.drawable.game_medium_btn_disable
                    GameButtonSize.Small -> R.drawable.game_small_btn_disable
                }
            }
            else -> {
                if (buttonType == GameButtonType.Strong) {
                    when (status) {
                        ButtonStatus.Clicked -> when (buttonSize) {
                            GameButtonSize.Large -> R.drawable.game_strong_large_btn_clicked
                            GameButtonSize.Big -> R.drawable.game_strong_big_btn_clicked
                            GameButtonSize.Medium -> R.drawable.game_strong_medium_btn_clicked
                            GameButtonSize.Small -> R.drawable.game_weak_small_btn_clicked
                        }

                        else -> when (buttonSize) {
                            GameButtonSize.Large -> R.drawable.game_strong_large_btn
                            GameButtonSize.Big -> R.drawable.game_strong_big_btn
                            GameButtonSize.Medium -> R.drawable.game_strong_medium_btn
                            GameButtonSize.Small -> R.drawable.game_weak_small_btn
                        }
                    }
                } else {
                    when (status) {
                        ButtonStatus.Clicked -> when (buttonSize) {
                            GameButtonSize.Large -> R.drawable.game_strong_large_btn
                            GameButtonSize.Big -> R.drawable.game_strong_big_btn
                            GameButtonSize.Medium -> R.drawable.game_weak_medium_btn_clicked
                            GameButtonSize.Small -> R.drawable.game_weak_small_btn_clicked
                        }

                        else -> when (buttonSize) {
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

    enum class GameButtonType(val type: Int) {
        Strong(0), Weak(1);

        companion object {
            /**
             * Scans the entries in order and returns null for an unknown value instead of
             * throwing.
             */
            fun findByType(type: Int): GameButtonType? {
                GameButtonType.values().forEach {
                    if (it.type == type) return it
                }
                return null
            }
        }
    }

    enum class ButtonStatus { Normal, Clicked, Disable }

    enum class GameButtonSize(val size: Int) {
        /**
         * These numbers are only compared against the button_size attribute value; nothing here
         * uses them as dimensions.
         */
        Large(427), Big(346), Medium(240), Small(223);

        companion object {
            fun findBySize(size: Int): GameButtonSize? {
                GameButtonSize.values().forEach {
                    if (it.size == size) return it
                }
                return null
            }
        }
    }
}
