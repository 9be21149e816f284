/*
 * An ImageView whose image is a CircleDrawable that paints the picture in a circle with outer and
 * inner borders and an animated ripple. The constructor reads the styled attributes with defaults,
 * creates the drawable, pushes every setting into it through applyDrawableProperties, and only
 * then installs it with super.setImageDrawable. The border-width setters, the outer-color setter
 * and setScaleType push the full set of settings again. setInnerBorderColor and setRippleColor
 * write one value straight to the drawable. The other ripple setters only store their value.
 * startRipple and stopRipple drive the animation.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView.ScaleType
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R

class CircleRippleImageView : AppCompatImageView {
    companion object {
        /**
         * Ordered to match the integer values of android:scaleType, so an index read from
         * attributes maps straight to its type; for example, 6 gives CENTER_CROP.
         */
        private val scaleTypes = arrayOf(
                ScaleType.MATRIX,
                ScaleType.FIT_XY,
                ScaleType.FIT_START,
                ScaleType.FIT_CENTER,
                ScaleType.FIT_END,
                ScaleType.CENTER,
                ScaleType.CENTER_CROP,
                ScaleType.CENTER_INSIDE
        )
    }

    var outerBorderWidth: Int = 0
        set(value) {
            // The early return skips re-applying and redrawing when the width does not change.
            if (field == value) {
                return
            }
            field = value
            applyCircleDrawable()
            applySourceDrawable()
            invalidate()
        }

    var outerBorderColor: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyCircleDrawable()
            applySourceDrawable()
        }

    private var innerBorderColor: Int = 0

    var innerBorderWidth: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyCircleDrawable()
            applySourceDrawable()
            invalidate()
        }

    private val circleBackground: Boolean

    private var rippleSpeed: Long = 0
    private var rippleSpace: Float = 0F
    private var rippleColor: Int = 0
    private var rippleWidth: Float = 0F
    private var rippleStartAlphaDuration: Long = 0
    private var rippleEndAlphaDuration: Long = 0
    private val shaderOuterBorder: Boolean

    private val circleDrawable: Drawable
    private var sourceDrawable: Drawable? = null
    private var currentScaleType: ScaleType? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleRippleImageView, defStyleAttr, 0)
        // -1 means the attribute is absent, and the view then falls back to CENTER_CROP.
        val index = typedArray.getInt(R.styleable.CircleRippleImageView_android_scaleType, -1)
        if (index >= 0) {
            setScaleType(scaleTypes[index])
        } else {
            setScaleType(ScaleType.CENTER_CROP)
        }

        // While the constructor runs, this setter fires before circleDrawable is assigned, so
        // applyDrawableProperties receives null and returns; the values reach the drawable when
        // applyCircleDrawable runs after the drawable is created.
        outerBorderWidth = typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_outer_border_width, 10)
        // A negative dimension is clamped to 0, which goes through the setter a second time.
        if (outerBorderWidth < 0) {
            outerBorderWidth = 0
        }
        outerBorderColor = typedArray.getColor(R.styleable.CircleRippleImageView_outer_border_color, 0x1F1AE3ED)

        innerBorderWidth = typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_inner_border_width, 3)
        if (innerBorderWidth < 0) {
            innerBorderWidth = 0
        }
        innerBorderColor = typedArray.getColor(R.styleable.CircleRippleImageView_inner_border_color, 0x1F1AE3ED)
        circleBackground = typedArray.getBoolean(R.styleable.CircleRippleImageView_circle_background, false)
        rippleSpeed = typedArray.getInt(R.styleable.CircleRippleImageView_ripple_speed, 500).toLong()
        rippleSpace = typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_space, 5).toFloat()
        rippleColor = typedArray.getColor(R.styleable.CircleRippleImageView_ripple_color, Color.WHITE)
        // Without the attribute the ripple uses 0x1F1AE3ED, as the borders do.
        if (!typedArray.hasValue(R.styleable.CircleRippleImageView_ripple_color)) {
            rippleColor = 0x1F1AE3ED
        }
        rippleWidth = typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_width, 2).toFloat()
        rippleStartAlphaDuration = typedArray.getInt(R.styleable.CircleRippleImageView_ripple_start_alpha_duration, 1000).toLong()
        rippleEndAlphaDuration = typedArray.getInt(R.styleable.CircleRippleImageView_ripple_end_alpha_duration, 500).toLong()
        shaderOuterBorder = typedArray.getBoolean(R.styleable.CircleRippleImageView_shader_outer_border, true)

        // Settings must be applied before the drawable is handed to super.setImageDrawable, so its
        // first draw already uses the configured borders and ripple.
        circleDrawable = CircleDrawable.create(30, 30)
        applyCircleDrawable()
        super.setImageDrawable(circleDrawable)
        applySourceDrawable()
        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Synchronized
    fun startRipple() {
        if (circleDrawable is CircleDrawable) {
            // The isRunning check keeps a second call from restarting a ripple that is already
            // playing.
            if (!circleDrawable.isRunning) {
                circleDrawable.start()
            }
        }
    }

    @Synchronized
    fun stopRipple() {
        if (circleDrawable is CircleDrawable) {
            circleDrawable.stop()
        }
    }

    /**
     * Redraws after a state change such as pressed, so state-dependent drawables show the new
     * state.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    /**
     * Only CircleDrawable instances receive settings, and a LayerDrawable is searched layer by
     * layer; other drawables are left unchanged. The circle drawable always gets both border
     * widths. For the source drawable, both widths become 0 unless circleBackground is set: with
     * outerBorderWidth 10 and circleBackground false, the source gets 0 and 0.
     */
    private fun applyDrawableProperties(drawable: Drawable?, isSourceDrawable: Boolean) {
        if (drawable == null) {
            return
        }
        if (drawable is CircleDrawable) {
            drawable
                    .setScaleType(currentScaleType)
                    .setOuterBorderWidth(if (isSourceDrawable && !circleBackground) 0 else outerBorderWidth)
                    .setOuterBorderColor(outerBorderColor)
                    .setInnerBorderWidth(if (!isSourceDrawable || circleBackground) innerBorderWidth else 0)
                    .setInnerBorderColor(innerBorderColor)
                    .setRippleColor(rippleColor)
                    .setRippleEndAlphaDuration(rippleEndAlphaDuration)
                    .setRippleSpace(rippleSpace)
                    .setRippleSpeed(rippleSpeed)
                    .setRippleStartAlphaDuration(rippleStartAlphaDuration)
                    .setRippleWidth(rippleWidth)
                    .setShaderOuterBorder(shaderOuterBorder)
        } else if (drawable is LayerDrawable) {
            // loop through layers and set drawable properties
            for (i in 0 until drawable.numberOfLayers) {
                applyDrawableProperties(drawable.getDrawable(i), isSourceDrawable)
            }
        }
    }

    private fun applySourceDrawable() {
        applyDrawableProperties(sourceDrawable, true)
    }

    private fun applyCircleDrawable() {
        applyDrawableProperties(circleDrawable, false)
    }

    /**
     * Returns the type the caller requested, not the FIT_XY that may have been passed to
     * ImageView.
     */
    override fun getScaleType(): ScaleType {
        return currentScaleType!!
    }

    fun setInnerBorderColor(@ColorInt innerBorderColor: Int) {
        this.innerBorderColor = innerBorderColor
        if (circleDrawable is CircleDrawable) {
            circleDrawable.setInnerBorderColor(this.innerBorderColor)
        }
    }

    fun setRippleColor(color: Int) {
        rippleColor = color
        if (circleDrawable is CircleDrawable) {
            circleDrawable.setRippleColor(color)
        }
    }

    /**
     * This and the next ripple setters only store their value; the drawable receives it the next
     * time applyDrawableProperties runs, for example after a border-width or scale-type change.
     */
    fun setRippleEndAlphaDuration(rippleEndAlphaDuration: Long) {
        this.rippleEndAlphaDuration = rippleEndAlphaDuration
    }

    fun setRippleSpace(rippleSpace: Int) {
        this.rippleSpace = rippleSpace.toFloat()
    }

    fun setRippleSpeed(rippleSpeed: Int) {
        this.rippleSpeed = rippleSpeed.toLong()
    }

    fun setRippleStartAlphaDuration(rippleStartAlphaDuration: Long) {
        this.rippleStartAlphaDuration = rippleStartAlphaDuration
    }

    fun setRippleWidth(rippleWidth: Int) {
        this.rippleWidth = rippleWidth.toFloat()
    }

    override fun setScaleType(scaleType: ScaleType) {
        if (currentScaleType != scaleType) {
            currentScaleType = scaleType
            when (scaleType) {
                // Every type except MATRIX reaches ImageView as FIT_XY, so the drawable fills the
                // view bounds, while the requested type goes to CircleDrawable to place the
                // picture. For example, CENTER_CROP sets FIT_XY on the view and CENTER_CROP on the
                // drawable.
                ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE, ScaleType.FIT_CENTER, ScaleType.FIT_START, ScaleType.FIT_END, ScaleType.FIT_XY -> super.setScaleType(ScaleType.FIT_XY)
                else -> super.setScaleType(scaleType)
            }
            // The drawables are re-applied so they pick up currentScaleType.
            applyCircleDrawable()
            applySourceDrawable()
            invalidate()
        }
    }

    fun setShowInnerBorderAlways(showInnerBorderAlways: Boolean) {
        if (circleDrawable is CircleDrawable) {
            (circleDrawable as CircleDrawable).setShowInnerBorderAlways(showInnerBorderAlways)
        }
    }
}
