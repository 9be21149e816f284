/*
 * Draws a text view as a rounded button whose background and text colour depend on a theme code
 * and a strong or weak flag taken from XML attributes. The init block calls initAttributes, which
 * reads is_strong (default true), theme_color (default WHITE) and button_radius (default 24dp),
 * then calls applyTheme. applyTheme builds a StateListDrawable for the chosen theme, using the
 * colour getters, which pick a strong or weak resource from the strong field. The two factory
 * methods turn those colours into GradientDrawable shapes that share the stored radius. A later
 * call to applyTheme reuses the current strong and radius values.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil

class CommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read by every colour getter and by applyTheme to choose between the strong and weak resource
     * sets; it also decides whether the normal state gets a border.
     */
    private var strong: Boolean = true

    /**
     * Only stored from the attributes; applyTheme works from its parameter, not from this field.
     */
    private var themeColor = CommonThemeColor.WHITE.value

    /**
     * Stays 0 in edit mode, because initAttributes returns before reading button_radius; otherwise
     * the attribute or the 24dp default replaces it.
     */
    private var radius : Float = 0f

    /**
     * Runs after the property initialisers above, so the defaults exist before initAttributes
     * overwrites them.
     */
    init {
        initAttributes(context, attrs)
    }

    private fun getDisableColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_strong_button_disable) else ResourceUtils.getColor(R.color.color_weak_button_disable)
    }

    private fun getGrayDisableColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_gray_theme_strong_button_disable) else ResourceUtils.getColor(R.color.color_weak_button_disable)
    }

    private fun getGrayNormalColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_gray_theme_strong_button_normal) else ResourceUtils.getColor(R.color.color_weak_button_normal)
    }

    private fun getGrayThemePressColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_gray_theme_strong_button_press) else ResourceUtils.getColor(R.color.color_weak_button_press)
    }

    private fun getNormalColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_strong_button_normal) else ResourceUtils.getColor(R.color.color_weak_button_normal)
    }

    /**
     * Strong buttons get a transparent, zero-width border; weak buttons get the border colour at
     * the width from getNormalStrokeWidth.
     */
    private fun getNormalStrokeColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.transparent) else ResourceUtils.getColor(R.color.color_border)
    }

    /**
     * A width of 0 makes createSolidDrawable skip setStroke entirely, so strong buttons draw no
     * border at all.
     */
    private fun getNormalStrokeWidth(): Float {
        return if (strong) 0f else ScreenUtil.dp2px(0.5F).toFloat()
    }

    private fun getPinkDisableColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_pink_theme_strong_button_disable) else ResourceUtils.getColor(R.color.color_weak_button_disable)
    }

    private fun getPinkNormalColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_pink_theme_strong_button_normal) else ResourceUtils.getColor(R.color.color_weak_button_normal)
    }

    private fun getPinkThemePressColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_pink_theme_strong_button_press) else ResourceUtils.getColor(R.color.color_weak_button_press)
    }

    private fun getPressColor(): Int {
        return if (strong) ResourceUtils.getColor(R.color.color_strong_button_press) else ResourceUtils.getColor(R.color.color_weak_button_press)
    }

    /**
     * 设置PRESS时的颜色, NORMAL时的颜色，边框颜色, 边框宽度
     */
    fun applyTheme(themeColor: Int) {
        // A StateListDrawable uses the first state set that matches. The pressed and disabled
        // entries are therefore added before the empty set, which matches every state and serves
        // as the fallback.
        var drawable = StateListDrawable()
        //绿色
        when (themeColor) {
            // GREEN adds only the fallback entry, so pressed and disabled look the same as normal,
            // and its text colour is a single colour rather than a state list.
            CommonThemeColor.GREEN.value -> {
                if (strong) {
                    // RIGHT_LEFT places the start colour on the right and the end colour on the
                    // left, with the centre colour between them.
                    drawable.addState(intArrayOf(), createGradientDrawable(listOf(ResourceUtils.getColor(R.color.color_green_theme_strong_btn_start), ResourceUtils.getColor(R.color.color_green_theme_strong_btn_center),
                        ResourceUtils.getColor(R.color.color_green_theme_strong_btn_end)), GradientDrawable.LINEAR_GRADIENT, orientation = GradientDrawable.Orientation.RIGHT_LEFT, radius = radius))
                } else {
                    drawable.addState(intArrayOf(), createSolidDrawable(ResourceUtils.getColor(R.color.color_green_theme_weak_btn), radius))
                }
                if (strong) {
                    setTextColor(ResourceUtils.getColor(R.color.color_green_theme_strong_btn_text_normal))
                } else {
                    setTextColor(ResourceUtils.getColor(R.color.color_green_theme_weak_btn_text_normal))
                }
            }
            //粉色
            CommonThemeColor.PINK.value -> {
                // These pressed and disabled entries are given a stroke width of 0F, so no border
                // is drawn on them; only the normal entry can carry the weak border.
                drawable.addState(intArrayOf(android.R.attr.state_pressed), createSolidDrawable(getPinkThemePressColor(), radius, 0F, R.color.transparent))
                // The negative attribute matches when the view is not enabled.
                drawable.addState(intArrayOf(-android.R.attr.state_enabled), createSolidDrawable(getPinkDisableColor(), radius, 0F, R.color.transparent))
                drawable.addState(intArrayOf(), createSolidDrawable(getPinkNormalColor(), radius, getNormalStrokeWidth(), getNormalStrokeColor()))
                if (strong) {
                    setTextColor(ResourceUtils.getColorStateList(R.color.commonui_strong_button_text_sel))
                } else {
                    setTextColor(ResourceUtils.getColorStateList(R.color.commonui_weak_button_text_sel))
                }
            }
            // RED follows GREEN's pattern: one fallback entry and a fixed text colour, with a
            // two-colour gradient running top to bottom for strong buttons.
            CommonThemeColor.RED.value -> {
                if (strong) {
                    drawable.addState(intArrayOf(), createGradientDrawable(listOf(ResourceUtils.getColor(R.color.color_red_theme_strong_button_start),
                        ResourceUtils.getColor(R.color.color_red_theme_strong_button_end)), GradientDrawable.LINEAR_GRADIENT, orientation = GradientDrawable.Orientation.TOP_BOTTOM, radius = radius))
                } else {
                    drawable.addState(intArrayOf(), createSolidDrawable(ResourceUtils.getColor(R.color.color_red_theme_weak_btn), radius))
                }
                if (strong) {
                    setTextColor(ResourceUtils.getColor(R.color.color_red_theme_strong_btn_text_normal))
                } else {
                    setTextColor(ResourceUtils.getColor(R.color.color_red_theme_weak_btn_text_normal))
                }
            }
            // GRAY uses the same three-entry layout as PINK, but sets a single text colour instead
            // of a state list, so its text does not change when pressed or disabled.
            CommonThemeColor.GRAY.value -> {
                drawable.addState(intArrayOf(android.R.attr.state_pressed), createSolidDrawable(getGrayThemePressColor(), radius, 0F, R.color.transparent))
                drawable.addState(intArrayOf(-android.R.attr.state_enabled), createSolidDrawable(getGrayDisableColor(), radius, 0F, R.color.transparent))
                drawable.addState(intArrayOf(), createSolidDrawable(getGrayNormalColor(), radius, getNormalStrokeWidth(), getNormalStrokeColor()))
                if (strong) {
                    setTextColor(ResourceUtils.getColor(R.color.color_gray_theme_strong_btn_text_normal))
                } else {
                    setTextColor(ResourceUtils.getColor(R.color.color_gray_theme_weak_btn_text_normal))
                }
            }
            else -> {
                // Any value not matched above, including the default WHITE, uses the base strong
                // or weak colours.
                drawable.addState(intArrayOf(android.R.attr.state_pressed), createSolidDrawable(getPressColor(), radius, 0F, R.color.transparent))
                drawable.addState(intArrayOf(-android.R.attr.state_enabled), createSolidDrawable(getDisableColor(), radius, 0F, R.color.transparent))
                drawable.addState(intArrayOf(), createSolidDrawable(getNormalColor(), radius, getNormalStrokeWidth(), getNormalStrokeColor()))
                if (strong) {
                    setTextColor(ResourceUtils.getColorStateList(R.color.commonui_strong_button_text_sel))
                } else {
                    setTextColor(ResourceUtils.getColorStateList(R.color.commonui_weak_button_text_sel))
                }
            }
        }
        // Assigning background replaces any background set in XML.
        background = drawable
    }

    /**
     * 创建 GradientDrawable 实例。
     * @param colors 颜色列表，表示渐变色的颜色。
     * @param gradientType 渐变的类型。
     * @param orientation 渐变的方向。
     * @param radius 圆角半径
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @return GradientDrawable 对象。
     */
    fun createGradientDrawable(
        colors: List<Int>,
        gradientType: Int,
        orientation: GradientDrawable.Orientation,
        radius: Float,
        strokeWidth: Float = 0F,
        strokeColor: Int = Color.TRANSPARENT
    ): Drawable {
        // The colours are drawn in list order along the given orientation, and the corners use the
        // given radius.
        val gradientDrawable = GradientDrawable().apply {
            setColors(colors.toIntArray())
            this.gradientType = gradientType
            cornerRadius = radius
            this.orientation = orientation
            // The width is truncated before the check, so a width of 0.5f becomes 0 and no stroke
            // is set.
            if (strokeWidth.toInt() > 0) {
                setStroke(strokeWidth.toInt(), strokeColor)
            }
        }
        return gradientDrawable
    }

    /**
     * 创建 单一实色的 Drawable 实例。
     * @param color 颜色
     * @param radius 圆角半径
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @return GradientDrawable 对象。
     */
    fun createSolidDrawable(
        color: Int,
        radius: Float,
        strokeWidth: Float = 0F,
        strokeColor: Int = Color.TRANSPARENT
    ) : Drawable{
        // This is the same shape as the gradient version, but filled with a single colour.
        val gradientDrawable = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
            if (strokeWidth.toInt() > 0) {
                setStroke(strokeWidth.toInt(), strokeColor)
            }
        }
        return gradientDrawable
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In a layout preview the method returns before reading attributes, so applyTheme never
        // runs and the fields keep their defaults.
        if (isInEditMode) {
            return
        }
        // The attributes are resolved through the context's theme, with no default style attribute
        // or style resource.
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonButton, 0, 0)

        strong = typeArray.getBoolean(R.styleable.CommonButton_is_strong, true)
        themeColor = typeArray.getInt(R.styleable.CommonButton_theme_color, CommonThemeColor.WHITE.value)
        // The default of 24dp is converted to pixels with dp2px; an explicit button_radius is
        // already returned in pixels by getDimension.
        radius = typeArray.getDimension(R.styleable.CommonButton_button_radius, ScreenUtil.dp2px(24F).toFloat())
        // All needed values have been copied into fields at this point, so the array can be
        // recycled before applyTheme runs.
        typeArray.recycle()

        // This must come after the reads above, since applyTheme uses the strong and radius
        // fields; called earlier, it would draw with true and 0.
        applyTheme(themeColor)
    }
}
