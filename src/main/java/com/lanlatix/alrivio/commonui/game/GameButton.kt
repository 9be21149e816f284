/*
 * Renders a game-style button as a ConstraintLayout holding a centered label (tvName) between
 * optional left and right icons (ivLeft, ivRight). XML attributes are read once at construction in
 * applyAttributes and pushed through the public property setters, each of which updates the bound
 * child views at once. The background and label look are rebuilt together in refreshButton from
 * the current buttonType, bgSize, strokeWidth, font and margins, while getDrawableRes picks one
 * drawable per ButtonStatus from the type and size pair. Changing buttonType or bgSize after
 * inflation reruns refreshButton.
 */
package com.lanlatix.alrivio.commonui.game

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.asColor
import com.lanlatix.frame.aab.util.asColorStateList
import com.lanlatix.frame.aab.util.asDrawable
import com.lanlatix.frame.aab.util.asTypeface
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.j_2
import app.ui.binding.GameButtonBinding
import dimenutil.dimen
import dimenutil.etx
import dimenutil.lpx
import viewutil.gone
import viewutil.show

class GameButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block so it already exists when applyAttributes runs the setters
     * below, all of which touch binding views; Kotlin runs property initializers and init blocks
     * in source order.
     */
    private val binding = GameButtonBinding.inflate(LayoutInflater.from(context), this)

    var buttonType: GameButtonType = GameButtonType.Normal
        set(value) {
            field = value
            refreshButton()
        }

    private var strokeWidth = 0F

    /**
     * The initial 0 does not pass through the setter, so icon visibility stays as inflated until a
     * value is assigned; null and 0 both hide the icon.
     */
    var leftDrawableRes: Int? = 0
        set(value) {
            field = value
            setLeftDrawable(value)
        }
    /**
     * Only applied to the label inside refreshButton, so a new value takes effect on the next
     * refresh.
     */
    private var leftDrawableMargin: Int = 0

    var rightDrawableRes: Int? = 0
        set(value) {
            field = value
            setRightDrawable(value)
        }

    private var rightDrawableMargin: Int = 0

    var text: CharSequence? = null
        set(value) {
            field = value
            setButtonText(value)
        }

    var textSize: Float = 0F
        set(value) {
            field = value
            setButtonTextSize(value)
        }

    var fontFamily: Int = R.font.ludo_regular
        set(value) {
            field = value
            setButtonFontFamily(value)
        }

    /**
     * Holds a GameButtonSize ordinal rather than the enum; any value other than the small or large
     * ordinal selects the medium drawables.
     */
    var bgSize: Int = GameButtonSize.SizeSmall.ordinal
        set(value) {
            field = value
            refreshButton()
        }

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor the attributes are not read, so the view keeps its field defaults
        // and no background is built.
        if (isInEditMode) return

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GameButton, 0, 0)
        // An unknown integer, such as 7, makes fromType return null and falls back to Normal; this
        // assignment already triggers refreshButton before strokeWidth, margins and bgSize are
        // read.
        buttonType = GameButtonType.fromType(typedArray.getInt(R.styleable.GameButton_button_type, GameButtonType.Normal.type)) ?: GameButtonType.Normal
        strokeWidth = typedArray.getDimension(R.styleable.GameButton_stroke_width, 0.dimen)

        leftDrawableRes = typedArray.getResourceId(R.styleable.GameButton_left_drawable, 0)
        leftDrawableMargin = typedArray.getDimensionPixelSize(R.styleable.GameButton_left_drawable_margin, 2.lpx)

        rightDrawableRes = typedArray.getResourceId(R.styleable.GameButton_right_drawable, 0)
        rightDrawableMargin = typedArray.getDimensionPixelSize(R.styleable.GameButton_right_drawable_margin, 2.lpx)

        text = typedArray.getString(R.styleable.GameButton_text)
        // The dimension comes back in pixels, which is why setButtonTextSize passes
        // COMPLEX_UNIT_PX instead of letting the size be scaled a second time.
        textSize = typedArray.getDimensionPixelSize(R.styleable.GameButton_text_size, 20.etx).toFloat()
        fontFamily = typedArray.getResourceId(R.styleable.GameButton_font_family, R.font.ludo_regular)

        bgSize = typedArray.getInt(R.styleable.GameButton_bg_size, GameButtonSize.SizeSmall.ordinal)

        // Earlier setter calls refreshed with partly read attributes; this pass applies the final
        // stroke width and both margins, which no setter triggers.
        refreshButton()

        // Replaces any padding given in XML with fixed horizontal padding and none vertically.
        setPadding(8.lpx, 0, 8.lpx, 0)
    }

    private fun refreshButton() {
        // Each of the three ButtonStatus drawables is resolved for the current type and size and
        // passed through the j_2 chain, whose result replaces the whole background.
        background = j_2()
            .c(getDrawableRes(ButtonStatus.Normal).asDrawable())
            .d(getDrawableRes(ButtonStatus.Pressed).asDrawable())
            .b(getDrawableRes(ButtonStatus.Disable).asDrawable())
            .a()

        // Confirm buttons take the weak text selector and Normal buttons the strong one.
        when (buttonType) {
            GameButtonType.Confirm -> binding.tvName.setTextColor(R.color.game_weak_button_text_sel.asColorStateList())
            GameButtonType.Normal -> binding.tvName.setTextColor(R.color.game_strong_button_text_sel.asColorStateList())
        }

        // Skipped for zero or negative widths, which leaves the label's current stroke unchanged.
        if (strokeWidth > 0) {
            binding.tvName.setStroke(getButtonStrokeColor(), strokeWidth)
        }

        binding.tvName.typeface = fontFamily.asTypeface()

        binding.tvName.gravity = Gravity.CENTER

        binding.tvName.apply {
            // Requires tvName to sit directly in this ConstraintLayout; any other params type
            // throws ClassCastException. Reassigning layoutParams requests a new layout so the
            // margins apply.
            val lp = layoutParams as LayoutParams
            lp.marginStart = leftDrawableMargin
            lp.marginEnd = rightDrawableMargin
            layoutParams = lp
        }
    }

    private fun getButtonStrokeColor() = when (buttonType) {
        GameButtonType.Confirm -> R.color.game_confirm_button_stroke_color_sel.asColor()
        GameButtonType.Normal -> R.color.game_normal_button_stroke_color_sel.asColor()
    }

    private fun setButtonFontFamily(res: Int) {
        binding.tvName.typeface = res.asTypeface()
    }

    private fun setButtonText(text: CharSequence?) {
        binding.tvName.text = text
    }

    private fun setButtonTextSize(textSize: Float) {
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    private fun setLeftDrawable(resId: Int?) {
        if (resId != null && resId != 0) {
            binding.ivLeft.show()
            binding.ivLeft.setImageResource(resId)
        } else {
            binding.ivLeft.gone()
        }
    }

    private fun setRightDrawable(resId: Int?) {
        if (resId != null && resId != 0) {
            binding.ivRight.show()
            binding.ivRight.setImageResource(resId)
        } else {
            binding.ivRight.gone()
        }
    }

    fun getDrawableRes(status: ButtonStatus) = when (buttonType) {
        GameButtonType.Confirm -> getConfirmDrawableRes(status)
        GameButtonType.Normal -> getNormalDrawableRes(status)
    }

    /**
     * Example: bgSize 2 (SizeLarge) with Pressed gives game_confirm_btn_large_pressed; bgSize 1,
     * or an unlisted value such as 5, lands in the else branch and gives the medium set.
     */
    fun getConfirmDrawableRes(status: ButtonStatus) = when (bgSize) {
        GameButtonSize.SizeLarge.ordinal -> { // 大尺寸
            when (status) {
                ButtonStatus.Normal -> R.drawable.game_confirm_btn_large
                ButtonStatus.Pressed -> R.drawable.game_confirm_btn_large_pressed
                ButtonStatus.Disable -> R.drawable.game_confirm_btn_large_disable
            }
        }
        GameButtonSize.SizeSmall.ordinal -> { // 小尺寸
            when (status) {
                ButtonStatus.Normal -> R.drawable.game_confirm_btn_small
                ButtonStatus.Pressed -> R.drawable.game_confirm_btn_small_pressed
                ButtonStatus.Disable -> R.drawable.game_confirm_btn_small_disable
            }
        }
        else -> { // 中尺寸
            when (status) {
                ButtonStatus.Normal -> R.drawable.game_confirm_btn_medium
                ButtonStatus.Pressed -> R.drawable.game_confirm_btn_medium_pressed
                ButtonStatus.Disable -> R.drawable.game_confirm_btn_medium_disable
            }
        }
    }

    /**
     * Uses the same size dispatch as getConfirmDrawableRes, with Normal and Pressed taken from the
     * normal-named drawables.
     */
    fun getNormalDrawableRes(status: ButtonStatus) = when (bgSize) {
        GameButtonSize.SizeLarge.ordinal -> { // 大尺寸
            when (status) {
                ButtonStatus.Normal -> R.drawable.game_normal_btn_large
                ButtonStatus.Pressed -> R.drawable.game_normal_btn_large_pressed
                ButtonStatus.Disable -> R.drawable.game_confirm_btn_large_disable
            }
        }
        GameButtonSize.SizeSmall.ordinal -> { // 小尺寸
            when (status) {
                ButtonStatus.Normal -> R.drawable.game_normal_btn_small
                ButtonStatus.Pressed -> R.drawable.game_normal_btn_small_pressed
                ButtonStatus.Disable -> R.drawable.game_confirm_btn_small_disable
            }
        }
        else -> { // 中尺寸
            when (status) {
                ButtonStatus.Normal -> R.drawable.game_normal_btn_medium
                ButtonStatus.Pressed -> R.drawable.game_normal_btn_medium_pressed
                ButtonStatus.Disable -> R.drawable.game_confirm_btn_medium_disable
            }
        }
    }

    /**
     * type is the integer stored in the button_type attribute and is separate from the ordinal:
     * Confirm is 0 and Normal 1.
     */
    enum class GameButtonType(val type: Int) {
        Confirm(0),
        Normal(1);

        companion object {
            fun fromType(type: Int): GameButtonType? {
                return GameButtonType.values().firstOrNull { it.type == type }
            }
        }
    }

    /**
     * Only ordinals are used, through bgSize, so reordering these entries changes which drawables
     * existing bg_size values select.
     */
    enum class GameButtonSize {
        SizeSmall,
        SizeMedium,
        SizeLarge;
    }

    enum class ButtonStatus {
        Normal,
        Pressed,
        Disable
    }
}
