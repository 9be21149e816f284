/*
 * Draws TextView text in up to three stacked passes: a drop shadow, an outline stroke, then either
 * a gradient fill or the normal text draw. Settings come from XML attributes at construction or
 * from the public setters, and every change goes through refreshPaints, which rebuilds three
 * private template paints and posts a redraw. At draw time onDraw does not use those paints
 * directly; each with*Paint helper copies selected properties onto the TextView's own text paint,
 * runs the base draw, and then puts the copied properties back. Shaders depend on lineHeight and
 * width, so they are rebuilt whenever the view size changes.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R

/**
 * ### Custom base components for TextView.
 * The text is drawn in separate passes with different paints (shadow, stroke, gradient fill).
 * Before each pass the properties of the text paint are backed up and copied from the pass's paint,
 * and they are restored after drawing the text.
 */
open class WenextTextView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var strokeColor: Int = 0
    private var strokeWidth: Float = 0f
    private var shadowDx: Float = 0f
    private var shadowDy: Float = 0f
    private var shadowRadius: Float = 0f
    private var shadowColor: Int = 0

    private var gradientOrientation = 0
    /**
     * Only used when both arrays are non-null, non-empty and of equal length (see hasGradient);
     * positions are shader stops, normally from 0 to 1.
     */
    private var gradientColors: Array<Int>? = null
    private var gradientPositions: Array<Float>? = null
    private val strokePaint: Paint
    private val shadowPaint: Paint
    private val fillPaint: Paint
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    init {
        strokePaint = Paint()
        shadowPaint = Paint()
        fillPaint = Paint()
        initAttributes(context, attrs)
    }

    companion object

    private fun initAttributes(context: Context, attrs: AttributeSet?){
        // The run block's receiver is the TypedArray, so the bare getColor, getString and recycle
        // calls below all act on it; missing attributes fall back to the given defaults.
        context.theme.obtainStyledAttributes(attrs, R.styleable.WenextTextView, 0, 0).run {
            strokeColor = getColor(R.styleable.WenextTextView_stroke_color, ResourceUtils.getColor(R.color.black))
            strokeWidth = getDimension(R.styleable.WenextTextView_stroke_width, 0f)
            shadowDx = getFloat(R.styleable.WenextTextView_shadow_dx, 0f)
            shadowDy = getFloat(R.styleable.WenextTextView_shadow_dy, 0f)
            shadowRadius = getFloat(R.styleable.WenextTextView_shadow_radius, 0f)
            shadowColor = getColor(R.styleable.WenextTextView_shadow_color, ResourceUtils.getColor(R.color.black))
            val gradientColorsStr = getString(R.styleable.WenextTextView_gradient_colors)
            val gradientPositionsStr = getString(R.styleable.WenextTextView_gradient_position)
            gradientOrientation = getInt(R.styleable.WenextTextView_gradient_orientation, 0)
            if (gradientColorsStr != null && gradientPositionsStr != null) {
                // Splits on commas and drops trailing empty pieces, so "#FF0000,#0000FF," becomes
                // two colors; a malformed entry makes parseColor or toFloat throw.
                val colorStr = gradientColorsStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                val positionStr =
                    gradientPositionsStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                // Mismatched or empty lists leave the gradient unset without an error; for
                // example, three colors with two positions gives plain text.
                if (colorStr.isNotEmpty() && colorStr.size == positionStr.size) {
                    gradientColors = colorStr.map { Color.parseColor(it) }.toTypedArray()
                    gradientPositions = positionStr.map { it.toFloat() }.toTypedArray()
                    // A white text color keeps the paint opaque, so the gradient shader's colors
                    // show unchanged.
                    setTextColor(Color.WHITE)
                }
            }
            // recycle is called before refreshPaints, which reads only fields and no longer needs
            // the TypedArray.
            recycle()
            refreshPaints()
        }
    }

    private fun hasGradient(): Boolean {
        val tempGradientColors = gradientColors
        val tempGradientPositions = gradientPositions
        return tempGradientColors != null
                && tempGradientPositions != null
                && tempGradientColors.isNotEmpty()
                && tempGradientColors.size == tempGradientPositions.size
    }

    /**
     * Both offsets must be strictly positive, so a shadow offset up-left or along one axis only
     * (for example dx=0, dy=2) is never drawn.
     */
    private fun hasTextShadow(): Boolean = shadowDx > 0f && shadowDy > 0f

    private fun hasStroke(): Boolean = strokeWidth > 0f

    /**
     * Rebuilds the shadow, stroke and fill template paints from the current fields; every setter
     * and onSizeChanged ends here.
     */
    private fun refreshPaints() {
        // Shadow paint
        shadowPaint.let {
            it.isAntiAlias = true
            it.isDither = true
            it.isFilterBitmap = true
            // The shadow is cast from glyphs widened by the stroke width, so it follows the
            // outlined shape rather than the bare text.
            it.strokeWidth = strokeWidth
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            it.style = Paint.Style.FILL_AND_STROKE
        }
        if (shadowDx > 0f && shadowDy > 0f) {
            shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        } else {
            shadowPaint.clearShadowLayer()
        }

        strokePaint.also {
            it.isAntiAlias = true
            it.isDither = true
            it.isFilterBitmap = true
            it.strokeWidth = strokeWidth
            // A two-stop gradient in one color acts as a solid strokeColor; it has to be a shader
            // because withStrokePaint copies the shader onto the text paint, not the color.
            it.shader = LinearGradient(
                0F, 0F, 0F,
                this.lineHeight.toFloat(),
                strokeColor, strokeColor,
                Shader.TileMode.CLAMP
            )
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            it.style = Paint.Style.STROKE
            it.xfermode = xfermode
        }

        // Fill paint
        fillPaint.also {
            it.isAntiAlias = true
            it.isDither = true
            it.isFilterBitmap = true
            val tempGradientColors = this.gradientColors
            val tempGradientPositions = this.gradientPositions
            if (tempGradientColors != null
                &&  tempGradientPositions != null
                &&  tempGradientColors.isNotEmpty()
                &&  tempGradientColors.size == tempGradientPositions.size) {
                // Orientation 0 runs top to bottom over one line height; any other value runs left
                // to right over the view width. CLAMP extends the end colors beyond that span, and
                // width is 0 before layout.
                it.shader = if (gradientOrientation == 0) {
                    LinearGradient(
                        0F, 0F, 0F,
                        this.lineHeight.toFloat(),
                        tempGradientColors.toIntArray(),
                        tempGradientPositions.toFloatArray(),
                        Shader.TileMode.CLAMP
                    )
                } else {
                    LinearGradient(
                        0F, 0F, this.width.toFloat(), 0F,
                        tempGradientColors.toIntArray(),
                        tempGradientPositions.toFloatArray(),
                        Shader.TileMode.CLAMP
                    )
                }
            } else {
                it.shader = null
            }
            it.strokeJoin = Paint.Join.ROUND
            it.strokeCap = Paint.Cap.ROUND
            it.style = Paint.Style.FILL
        }
        strokePaint.xfermode = xfermode

        // postInvalidate only schedules a redraw, so several setter calls in a row lead to a
        // single later draw.
        postInvalidate()
    }

    /**
     * Passes are drawn back to front. Because the stroke is centered on the glyph outline, the
     * fill drawn last covers its inner half, so about strokeWidth/2 of the outline stays visible.
     */
    override fun onDraw(canvas: Canvas) {
        if (hasTextShadow()) {
            withShadowPaint { super.onDraw(canvas) }
        }
        if (hasStroke()) {
            withStrokePaint { super.onDraw(canvas) }
        }
        if (hasGradient()) {
            withFillPaint { super.onDraw(canvas) }
        } else {
            // Without a gradient, the last pass is the ordinary TextView draw with its normal text
            // color.
            super.onDraw(canvas)
        }
    }

    /**
     * The shaders were sized with the old lineHeight and width, so they are rebuilt here.
     * setVerticalLinearGradient keeps gradientOrientation, and null gradient arrays become empty
     * ones, which hasGradient treats as no gradient.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setStroke(strokeColor, strokeWidth)
        setVerticalLinearGradient(gradientColors?.toList() ?: listOf(), gradientPositions?.toList() ?: listOf())
    }

    /**
     * Changes only the colors; stroke width and shadow offsets stay as they are.
     */
    fun setColors(color: Int, shadowColor: Int) {
        this.strokeColor = color
        this.shadowColor = shadowColor
        refreshPaints()
    }

    /**
     * Orientation 0 is vertical and any other value is horizontal, matching refreshPaints. Unequal
     * list sizes are stored but disable the gradient.
     */
    fun setGradient(colors: List<Int>, positions: List<Float>, orientation: Int = 0) {
        this.gradientOrientation = orientation
        this.gradientColors = colors.toTypedArray()
        this.gradientPositions = positions.toTypedArray()
        refreshPaints()
    }

    /**
     * Offsets that are not both above zero turn the shadow pass off (see hasTextShadow).
     */
    fun setShadow(radius: Float, dx: Float, dy: Float, shadowColor: Int) {
        this.shadowRadius = radius
        this.shadowDx = dx
        this.shadowDy = dy
        this.shadowColor = shadowColor
        refreshPaints()
    }

    /**
     * Same as setShadow, with the color parsed from a string.
     */
    fun setShadowLayer(radius: Float, dx: Float, dy: Float, shadowColor: String) {
        // An unparseable color string makes Color.parseColor throw before any field changes.
        setShadow(radius, dx, dy, Color.parseColor(shadowColor))
    }

    fun setStroke(color: Int, width: Float) {
        this.strokeColor = color
        this.strokeWidth = width
        refreshPaints()
    }

    /**
     * Replaces colors and positions but leaves gradientOrientation unchanged, so after a
     * horizontal setGradient the result is still horizontal despite the name.
     */
    fun setVerticalLinearGradient(
        colors: List<Int>,
        positions: List<Float>
    ) {
        this.gradientColors = colors.toTypedArray()
        this.gradientPositions = positions.toTypedArray()
        refreshPaints()
    }

    /**
     * Saves eight text-paint properties, swaps in the stroke template's values, draws, and
     * restores them, so the following fill pass starts from the original paint state.
     */
    private fun withStrokePaint(block: () -> Unit) {
        val anti = paint.isAntiAlias
        val dither = paint.isDither
        val filter = paint.isFilterBitmap
        val stokeWidth = paint.strokeWidth
        val gradient = paint.shader
        val join = paint.strokeJoin
        val cap = paint.strokeCap
        val style = paint.style
        paint.isAntiAlias = strokePaint.isAntiAlias
        paint.isDither = strokePaint.isDither
        paint.isFilterBitmap = strokePaint.isFilterBitmap
        paint.strokeWidth = strokePaint.strokeWidth
        // The text paint's color is left alone; the stroke color reaches the paint only through
        // this shader.
        paint.shader = strokePaint.shader
        paint.strokeJoin = strokePaint.strokeJoin
        paint.strokeCap = strokePaint.strokeCap
        paint.style = strokePaint.style
        block()
        paint.isAntiAlias = anti
        paint.isDither = dither
        paint.isFilterBitmap = filter
        paint.strokeWidth = stokeWidth
        paint.shader = gradient
        paint.strokeJoin = join
        paint.strokeCap = cap
        paint.style = style
        // Also clears any shadow layer, so the stroke and fill passes never cast a shadow.
        paint.clearShadowLayer()
    }

    private fun withShadowPaint(block: () -> Unit) {
        val anti = paint.isAntiAlias
        val dither = paint.isDither
        val filter = paint.isFilterBitmap
        val stokeWidth = paint.strokeWidth
        // Here the shader is not swapped, so the shadow pass draws the glyphs with the paint's
        // current color or shader, and the later passes paint over them.
        val textColor = textColors
        val join = paint.strokeJoin
        val cap = paint.strokeCap
        val style = paint.style
        paint.isAntiAlias = shadowPaint.isAntiAlias
        paint.isDither = shadowPaint.isDither
        paint.isFilterBitmap = shadowPaint.isFilterBitmap
        paint.strokeWidth = shadowPaint.strokeWidth
        paint.strokeJoin = shadowPaint.strokeJoin
        paint.strokeCap = shadowPaint.strokeCap
        paint.style = shadowPaint.style
        // Uses the fields directly rather than reading the layer back from shadowPaint; the values
        // are the same ones refreshPaints set.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        block()
        paint.isAntiAlias = anti
        paint.isDither = dither
        paint.isFilterBitmap = filter
        paint.strokeWidth = stokeWidth
        paint.strokeJoin = join
        paint.strokeCap = cap
        paint.style = style
        paint.clearShadowLayer()
    }

    /**
     * Changes neither strokeWidth nor the shadow layer, so the fill uses the text paint's own
     * width with the FILL style from the template.
     */
    private fun withFillPaint(block: () -> Unit) {
        val anti = paint.isAntiAlias
        val dither = paint.isDither
        val filter = paint.isFilterBitmap
        val gradient = paint.shader
        val join = paint.strokeJoin
        val cap = paint.strokeCap
        val style = paint.style
        paint.isAntiAlias = fillPaint.isAntiAlias
        paint.isDither = fillPaint.isDither
        paint.isFilterBitmap = fillPaint.isFilterBitmap
        paint.shader = fillPaint.shader
        paint.strokeJoin = fillPaint.strokeJoin
        paint.strokeCap = fillPaint.strokeCap
        paint.style = fillPaint.style
        block()
        paint.isAntiAlias = anti
        paint.isDither = dither
        paint.isFilterBitmap = filter
        paint.shader = gradient
        paint.strokeJoin = join
        paint.strokeCap = cap
        paint.style = style
    }
}
