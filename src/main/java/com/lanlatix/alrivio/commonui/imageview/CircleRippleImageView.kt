/*
 * An image view whose content is a CircleDrawable. The init block creates that drawable and
 * installs it as the view's image. XML attributes and setters keep border, ripple and scale
 * settings in fields, and updateDrawable copies them all onto any CircleDrawable, recursing into
 * LayerDrawable layers. The border-width, border-colour and scale-type setters re-push the whole
 * configuration. The ripple timing and size setters only store values, which take effect on the
 * next such push. startRipple and stopRipple drive the drawable's animation.
 */
package com.lanlatix.alrivio.commonui.imageview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.alrivio.R

class CircleRippleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var sourceDrawable: Drawable? = null
    private val circleDrawable: Drawable
    private var scaleType: ScaleType? = null
    private var outerBorderWidth = 0
    private var outerBorderColor = 0
    private var innerBorderWidth = 0
    private var innerBorderColor = 0
    /**
     * Read once in init. When true, updateDrawable keeps the configured border widths even when
     * showOuterBorder is true.
     */
    private val circleBackground: Boolean
    private var rippleSpeed: Long = 0
    private var rippleSpace = 0f
    private var rippleColor = 0
    private var rippleWidth = 0f
    private var rippleStartAlphaDuration: Long = 0
    private var rippleEndAlphaDuration: Long = 0
    /**
     * Passed to setOuterBorderEnabled on every push. It defaults to true when the attribute is
     * absent.
     */
    private val shaderOuterBorder: Boolean

    /**
     * Starts the fade-in only when the drawable reports it is not animating, so repeated calls do
     * not restart a running ripple. Synchronized on the view instance, together with stopRipple.
     */
    @Synchronized
    fun startRipple() {
        (circleDrawable as? CircleDrawable)?.also {
            if (!it.isAnimating()) {
                it.startFadeIn()
            }
        }
    }

    /**
     * Asks the drawable to stop instead of stopping it at once. Does nothing if circleDrawable is
     * not a CircleDrawable.
     */
    @Synchronized
    fun stopRipple() {
        (circleDrawable as? CircleDrawable)?.requestStop()
    }

    /**
     * Copies every stored setting onto a CircleDrawable, or recurses through each layer of a
     * LayerDrawable. Null and other drawable types are ignored.
     */
    fun updateDrawable(drawable: Drawable?, showOuterBorder: Boolean) {
        drawable ?: return
        when (drawable) {
            is CircleDrawable -> {
                drawable.apply {
                    setScaleType(scaleType)
                    // Example: with showOuterBorder true and circleBackground false, both the
                    // border and pulse widths become 0. With showOuterBorder false, as
                    // updateCircleDrawable passes, the configured widths are used (10 and 3 px by
                    // default).
                    setBorderWidth(if (showOuterBorder && !circleBackground) 0 else outerBorderWidth)
                    setBorderColor(outerBorderColor)
                    setPulseWidth(if (showOuterBorder && !circleBackground) 0 else innerBorderWidth)
                    setPulseColor(innerBorderColor)
                    setRingColor(rippleColor)
                    setFadeOutDuration(rippleEndAlphaDuration)
                    setRingSpacing(rippleSpace)
                    setRingDuration(rippleSpeed)
                    setFadeInDuration(rippleStartAlphaDuration)
                    setRingStrokeWidth(rippleWidth)
                    setOuterBorderEnabled(shaderOuterBorder)
                }
            }

            is LayerDrawable -> {
                // Layers that are themselves LayerDrawables go through the same recursion, so
                // CircleDrawables at any depth receive the settings.
                for (i in 0 until drawable.numberOfLayers) {
                    updateDrawable(drawable.getDrawable(i), showOuterBorder)
                }
            }
        }
    }

    fun updateSourceDrawable() {
        updateDrawable(sourceDrawable, true)
    }

    /**
     * Forces a redraw after a state change so the drawables are drawn in the new state.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    fun updateCircleDrawable() {
        updateDrawable(circleDrawable, false)
    }

    fun getInnerBorderWidth(): Int {
        return innerBorderWidth
    }

    fun getOuterBorderColor(): Int {
        return outerBorderColor
    }

    fun getOuterBorderWidth(): Int {
        return outerBorderWidth
    }

    /**
     * Returns the stored scale type, which can differ from the one the base view uses. For
     * example, this returns CENTER_CROP while the superclass holds FIT_XY.
     */
    override fun getScaleType(): ScaleType {
        return scaleType!!
    }

    /**
     * Pushes only the pulse colour to the drawable, with no equality check and no full re-push.
     */
    fun setInnerBorderColor(innerBorderColor: Int) {
        this.innerBorderColor = innerBorderColor
        (circleDrawable as? CircleDrawable)?.apply {
            setPulseColor(innerBorderColor)
        }
    }

    /**
     * Returns early when the width is unchanged. Otherwise it re-pushes all settings to both
     * drawables and redraws.
     */
    fun setInnerBorderWidth(innerBorderWidth: Int) {
        if (this.innerBorderWidth == innerBorderWidth) {
            return
        }
        this.innerBorderWidth = innerBorderWidth
        updateCircleDrawable()
        updateSourceDrawable()
        invalidate()
    }

    fun setOuterBorderColor(outerBorderColor: Int) {
        if (this.outerBorderColor == outerBorderColor) {
            return
        }
        this.outerBorderColor = outerBorderColor
        updateCircleDrawable()
        updateSourceDrawable()
    }

    fun setOuterBorderWidth(outerBorderWidth: Int) {
        if (this.outerBorderWidth == outerBorderWidth) {
            return
        }
        this.outerBorderWidth = outerBorderWidth
        updateCircleDrawable()
        updateSourceDrawable()
        invalidate()
    }

    fun setRippleColor(rippleColor: Int) {
        this.rippleColor = rippleColor
        (circleDrawable as? CircleDrawable)?.apply {
            setRingColor(rippleColor)
        }
    }

    /**
     * Only stores the value. It reaches the drawable on the next updateDrawable pass, for example
     * after a border-width or scale-type change.
     */
    fun setRippleEndAlphaDuration(rippleEndAlphaDuration: Long) {
        this.rippleEndAlphaDuration = rippleEndAlphaDuration
    }

    /**
     * Converted to Float for setRingSpacing. Like the other ripple size and timing setters, it
     * only stores the value.
     */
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

    /**
     * Example: CENTER_CROP is kept in the field and pushed to the drawable, while the view itself
     * gets FIT_XY. MATRIX, the one type not listed, goes to the superclass unchanged.
     */
    override fun setScaleType(scaleType: ScaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            // The circle drawable receives the real scale type; the view itself only stretches it.
            when (scaleType) {
                ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE, ScaleType.FIT_CENTER, ScaleType.FIT_START, ScaleType.FIT_END, ScaleType.FIT_XY -> super.setScaleType(
                    ScaleType.FIT_XY
                )

                else -> super.setScaleType(scaleType)
            }
            updateCircleDrawable()
            updateSourceDrawable()
            invalidate()
        }
    }

    /**
     * Toggles setPulseEnabled on the drawable right away. The value is not stored, so
     * updateDrawable does not reapply it.
     */
    fun setShowInnerBorderAlways(showAlways: Boolean) {
        (circleDrawable as? CircleDrawable)?.apply {
            setPulseEnabled(showAlways)
        }
    }

    companion object {
        /**
         * Ordered to match the integer values of the framework's android:scaleType enum, so an
         * attribute value works as an index. For example, 6 maps to CENTER_CROP.
         */
        private val scaleTypes: Array<ScaleType> = arrayOf(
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

    init {

        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CircleRippleImageView,
                defStyleAttr,
                0
            )
        // -1 means the attribute is absent, and the next line then falls back to CENTER_CROP.
        val index = typedArray.getInt(R.styleable.CircleRippleImageView_android_scaleType, -1)
        this.setScaleType(if (index >= 0) scaleTypes.get(index) else ScaleType.CENTER_CROP)
        this.outerBorderWidth =
            typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_outer_border_width, 10)
        // Negative dimensions are clamped to 0. The inner width below gets the same treatment.
        this.outerBorderWidth = if (outerBorderWidth < 0) 0 else outerBorderWidth
        this.outerBorderColor =
            typedArray.getColor(R.styleable.CircleRippleImageView_outer_border_color, 0x1F1AE3ED)
        this.innerBorderWidth =
            typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_inner_border_width, 3)
        this.innerBorderWidth = if (innerBorderWidth < 0) 0 else innerBorderWidth
        this.innerBorderColor =
            typedArray.getColor(R.styleable.CircleRippleImageView_inner_border_color, 0x1F1AE3ED)
        this.circleBackground =
            typedArray.getBoolean(R.styleable.CircleRippleImageView_circle_background, false)
        this.rippleSpeed = typedArray.getInt(R.styleable.CircleRippleImageView_ripple_speed, 500).toLong()
        this.rippleSpace =
            typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_space, 5).toFloat()
        this.rippleColor = typedArray.getColor(R.styleable.CircleRippleImageView_ripple_color, Color.WHITE)
        // When the attribute is absent, the ripple uses the same colour the border defaults use.
        this.rippleColor =
            if (!typedArray.hasValue(R.styleable.CircleRippleImageView_ripple_color)) 0x1F1AE3ED else rippleColor
        this.rippleWidth =
            typedArray.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_width, 2).toFloat()
        this.rippleStartAlphaDuration =
            typedArray.getInt(R.styleable.CircleRippleImageView_ripple_start_alpha_duration, 1000).toLong()
        this.rippleEndAlphaDuration =
            typedArray.getInt(R.styleable.CircleRippleImageView_ripple_end_alpha_duration, 500).toLong()
        this.shaderOuterBorder =
            typedArray.getBoolean(R.styleable.CircleRippleImageView_shader_outer_border, true)
        // The fields read above configure the drawable before super.setImageDrawable installs it.
        circleDrawable = CircleDrawable.create(30, 30)
        updateCircleDrawable()
        super.setImageDrawable(circleDrawable)
        updateSourceDrawable()
        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }
}
