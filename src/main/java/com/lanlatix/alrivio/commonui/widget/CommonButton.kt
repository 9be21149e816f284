/*
 * Draws a rounded text button whose background and text colour depend on a theme value and a
 * strong/weak flag. On construction it reads is_strong, theme_color and button_radius from XML,
 * then calls applyTheme. applyTheme builds a StateListDrawable from solid or gradient
 * GradientDrawables and sets the text colour. The private colour getters choose strong or weak
 * resources each time they are read, so strong and radius must hold their final values before
 * applyTheme runs, and a later applyTheme call uses whatever they hold then.
 */
package com.lanlatix.alrivio.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor

class CommonButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * This picks the strong or weak palette in every getter and theme branch. It defaults to true
     * both here and when the attribute is absent.
     */
    private var strong = true

    /**
     * applyTheme compares this against CommonThemeColor values. Any value matching none of green,
     * pink, red or gray falls through to the default palette in the final else.
     */
    private var themeColor = CommonThemeColor.WHITE.value

    /**
     * This stays 0 until initAttributes runs. When the attribute is missing, the default is
     * dp(24f).
     */
    private var radius = 0f

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read and applyTheme is never called, so the class
        // sets no background there.
        if (isInEditMode) return
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonButton, 0, 0)
        strong = typedArray.getBoolean(R.styleable.CommonButton_is_strong, true)
        themeColor = typedArray.getInt(R.styleable.CommonButton_theme_color, CommonThemeColor.WHITE.value)
        radius = typedArray.getDimension(R.styleable.CommonButton_button_radius, dp(24f))
        typedArray.recycle()
        // This runs from init, after the AppCompatTextView constructor, so the background set here
        // replaces any android:background given in XML.
        applyTheme(themeColor)
    }

    fun createSolidDrawable(color: Int, radius: Float, strokeWidth: Float, strokeColor: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius
        // The width is truncated to whole pixels, so a stroke is drawn only if it reaches at least
        // 1. A width of 1.75 draws a 1px stroke, and 0.75 truncates to 0, so no stroke is drawn.
        val intValue = strokeWidth.toInt()
        if (intValue > 0) {
            drawable.setStroke(strokeWidth.toInt(), strokeColor)
        }
        return drawable
    }

    fun createGradientDrawable(
        colors: List<Int>,
        gradientType: Int,
        orientation: GradientDrawable.Orientation,
        radius: Float,
        strokeWidth: Float,
        strokeColor: Int
    ): Drawable {
        val drawable = GradientDrawable()
        // The colours are spread in list order along the orientation. For example, RIGHT_LEFT puts
        // the first colour at the right edge.
        drawable.colors = colors.toIntArray()
        // Every caller here passes 0, which is GradientDrawable.LINEAR_GRADIENT.
        drawable.gradientType = gradientType
        drawable.cornerRadius = radius
        drawable.orientation = orientation
        val intValue = strokeWidth.toInt()
        // This uses the same whole-pixel truncation as createSolidDrawable, so widths below 1 draw
        // no stroke.
        if (intValue > 0) {
            drawable.setStroke(strokeWidth.toInt(), strokeColor)
        }
        return drawable
    }

    fun applyTheme(theme: Int) {
        // StateListDrawable uses the first state set that matches, and the empty intArrayOf()
        // matches every state. For that reason each branch adds its pressed and disabled layers
        // before the empty one; if the empty set came first it would hide them.
        val stateListDrawable = StateListDrawable()
        // Green and red add only the catch-all layer and one plain text colour, so their
        // background and text do not change when pressed or disabled.
        if (theme == CommonThemeColor.GREEN.value) {
            if (strong) {
                val drawable = createGradientDrawable(
                    listOf(
                        ResourceUtil.getColor(R.color.color_green_theme_strong_btn_start),
                        ResourceUtil.getColor(R.color.color_green_theme_strong_btn_center),
                        ResourceUtil.getColor(R.color.color_green_theme_strong_btn_end)
                    ),
                    0, GradientDrawable.Orientation.RIGHT_LEFT, radius, 0f, 0
                )
                stateListDrawable.addState(intArrayOf(), drawable)
            } else {
                val drawable = createSolidDrawable(
                    ResourceUtil.getColor(R.color.color_green_theme_weak_btn),
                    radius, 0f, 0
                )
                stateListDrawable.addState(intArrayOf(), drawable)
            }

            if (strong) {
                setTextColor(ResourceUtil.getColor(R.color.color_green_theme_strong_btn_text_normal))
            } else {
                setTextColor(ResourceUtil.getColor(R.color.color_green_theme_weak_btn_text_normal))
            }
        } else if (theme == CommonThemeColor.PINK.value) {
            // 按压
            val pressDrawable = createSolidDrawable(pinkThemePressColor, radius, 0f, R.color.transparent)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)

            // 禁用
            val disableDrawable = createSolidDrawable(pinkDisableColor, radius, 0f, R.color.transparent)
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)

            // 初始
            val normalDrawable = createSolidDrawable(pinkNormalColor, radius, normalStrokeWidth, normalStrokeColor)
            // Pink uses its own fill colours but takes its border from the default palette's
            // normalStrokeWidth and normalStrokeColor. A weak pink button therefore gets the same
            // border as a weak default one.
            stateListDrawable.addState(intArrayOf(), normalDrawable)

            // 文字
            if (strong) {
                // Pink and the default theme use colour state lists for text, so the text colour
                // can follow pressed or disabled states. Green, red and gray set a single colour
                // instead.
                setTextColor(ResourceUtil.getColorStateList(R.color.commonui_strong_button_text_sel))
            } else {
                setTextColor(ResourceUtil.getColorStateList(R.color.commonui_weak_button_text_sel))
            }
        } else if (theme == CommonThemeColor.RED.value) {
            if (strong) {
                // Red runs a two-colour gradient from top to bottom, while green runs three
                // colours from right to left.
                val drawable = createGradientDrawable(
                    listOf(
                        ResourceUtil.getColor(R.color.color_red_theme_strong_button_start),
                        ResourceUtil.getColor(R.color.color_red_theme_strong_button_end)
                    ),
                    0, GradientDrawable.Orientation.TOP_BOTTOM, radius, 0f, 0
                )
                stateListDrawable.addState(intArrayOf(), drawable)
            } else {
                val drawable = createSolidDrawable(
                    ResourceUtil.getColor(R.color.color_red_theme_weak_btn),
                    radius, 0f, 0
                )
                stateListDrawable.addState(intArrayOf(), drawable)
            }

            if (strong) {
                setTextColor(ResourceUtil.getColor(R.color.color_red_theme_strong_btn_text_normal))
            } else {
                setTextColor(ResourceUtil.getColor(R.color.color_red_theme_weak_btn_text_normal))
            }

        } else if (theme == CommonThemeColor.GRAY.value) {
            // 按压
            val pressDrawable = createSolidDrawable(grayThemePressColor, radius, 0f, R.color.transparent)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)

            // 禁用
            val disableDrawable = createSolidDrawable(grayDisableColor, radius, 0f, R.color.transparent)
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)

            // 初始
            val normalDrawable = createSolidDrawable(grayNormalColor, radius, normalStrokeWidth, normalStrokeColor)
            // Like pink, gray takes its border from normalStrokeWidth and normalStrokeColor.
            stateListDrawable.addState(intArrayOf(), normalDrawable)

            // 文字
            if (strong) {
                setTextColor(ResourceUtil.getColor(R.color.color_gray_theme_strong_btn_text_normal))
            } else {
                setTextColor(ResourceUtil.getColor(R.color.color_gray_theme_weak_btn_text_normal))
            }
        } else {
            // 按压
            val pressDrawable = createSolidDrawable(pressColor, radius, 0f, R.color.transparent)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)

            // 禁用
            val disableDrawable = createSolidDrawable(disableColor, radius, 0f, R.color.transparent)
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)

            // 初始
            val normalDrawable = createSolidDrawable(normalColor, radius, normalStrokeWidth, normalStrokeColor)
            stateListDrawable.addState(intArrayOf(), normalDrawable)

            // 文字
            if (strong) {
                setTextColor(ResourceUtil.getColorStateList(R.color.commonui_strong_button_text_sel))
            } else {
                setTextColor(ResourceUtil.getColorStateList(R.color.commonui_weak_button_text_sel))
            }
        }
        // Each call replaces the whole background, so the drawables from a previous theme are
        // discarded.
        background = stateListDrawable
    }

    /**
     * Each of these getters re-reads the colour resource on every access. The result therefore
     * reflects strong at the moment applyTheme runs.
     */
    private val pressColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.color_strong_button_press)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_press)
            }
        }
    private val disableColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.color_strong_button_disable)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_disable)
            }
        }

    private val normalColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.color_strong_button_normal)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_normal)
            }
        }

    /**
     * Strong buttons get a transparent colour with width 0, so only weak buttons show a border,
     * coloured color_border.
     */
    private val normalStrokeColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.transparent)
            } else {
                ResourceUtil.getColor(R.color.color_border)
            }
        }

    /**
     * For weak buttons this goes through the whole-pixel check in createSolidDrawable. If dp(0.5f)
     * yields 0.75, it truncates to 0 and no border appears; if it yields 1.0, a 1px border is
     * drawn.
     */
    private val normalStrokeWidth: Float
        get() {
            return if (strong) {
                0f
            } else {
                dp(0.5f)
            }
        }

    // 粉红色主题
    private val pinkDisableColor: Int
        get() {
            // Only the strong variant has a pink-specific colour. A weak pink button reuses the
            // default weak disable colour, and the pink normal and press getters below follow the
            // same pattern.
            return if (strong) {
                ResourceUtil.getColor(R.color.color_pink_theme_strong_button_disable)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_disable)
            }
        }

    // 粉红色主题
    private val pinkNormalColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.color_pink_theme_strong_button_normal)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_normal)
            }
        }

    // 粉红色主题
    private val pinkThemePressColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.color_pink_theme_strong_button_press)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_press)
            }
        }

    // 灰色主题
    private val grayDisableColor: Int
        get() {
            // As with pink, gray differs from the default palette only when strong. Weak gray
            // buttons reuse the default weak disable, normal and press colours.
            return if (strong) {
                ResourceUtil.getColor(R.color.color_gray_theme_strong_button_disable)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_disable)
            }
        }

    private val grayNormalColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.color_gray_theme_strong_button_normal)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_normal)
            }
        }

    // 灰色主题
    private val grayThemePressColor: Int
        get() {
            return if (strong) {
                ResourceUtil.getColor(R.color.color_gray_theme_strong_button_press)
            } else {
                ResourceUtil.getColor(R.color.color_weak_button_press)
            }
        }
}
