/*
 * Draws the view's text as one line, centered horizontally on the baseline, with an optional
 * outline, a two-color gradient fill, a shadow and a bundled italic font. All of these are read
 * once from XML attributes in the constructor. onSizeChanged builds the gradient shader to fit the
 * view's size, and onDraw reuses it, so gradient drawing needs a size pass first. onDraw does not
 * call super: it paints the outline with a copy of the text paint, then the fill over it.
 */
package com.lanlatix.alrivio.rank.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.lanlatix.alrivio.rank.export.R

class GradientTextView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    private lateinit var linearGradient: LinearGradient
    private var startColor: Int
    private var endColor: Int
    private var strokeColor: Int
    private var strokeWidth: Int
    private var isStroke: Boolean
    private var isGradient: Boolean
    private var isVertical: Boolean
    private var useTypeface: Boolean
    private var isShadow = false
    private var shadowX = 1
    private var shadowY = 1
    private var shadowRadius = 1f
    private var shadowColor = 0

    private lateinit var strokePaint: Paint
    private lateinit var backGroundText: TextView


    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GradientTextView)
        startColor = typedArray.getColor(R.styleable.GradientTextView_startColor, 0XFFFFF8)
        endColor = typedArray.getColor(R.styleable.GradientTextView_endColor, 0XFFD007)
        strokeColor = typedArray.getColor(R.styleable.GradientTextView_strokeColor, 0X2A1505)
        // getDimension returns pixels as a float and toInt truncates it, so 2.75px becomes a 2px
        // outline.
        strokeWidth = typedArray.getDimension(R.styleable.GradientTextView_strokeWidth, 0f).toInt()
        isStroke = typedArray.getBoolean(R.styleable.GradientTextView_isStroke, false)
        isGradient = typedArray.getBoolean(R.styleable.GradientTextView_isGradient, false)
        // The gradient runs top to bottom unless the attribute sets this to false, in which case
        // it runs left to right.
        isVertical = typedArray.getBoolean(R.styleable.GradientTextView_isVertical, true)
        useTypeface = typedArray.getBoolean(R.styleable.GradientTextView_useTypeface, false)
        isShadow = typedArray.getBoolean(R.styleable.GradientTextView_isShadow, false)
        shadowX = typedArray.getInt(R.styleable.GradientTextView_shadowX, 1)
        shadowY = typedArray.getInt(R.styleable.GradientTextView_shadowY, 1)
        shadowRadius = typedArray.getFloat(R.styleable.GradientTextView_shadowRadius, 1f)
        shadowColor = typedArray.getColor(R.styleable.GradientTextView_shadowColor, 0X000000)

        // Every value is copied into fields before recycling, because the typed array must not be
        // read after this.
        typedArray.recycle()

        // strokePaint is only created when isStroke is true, and onDraw only touches it under the
        // same flag, so the lateinit field is never read uninitialized.
        if (isStroke) {
            strokePaint = Paint()
            backGroundText = TextView(context, attributeSet)
            backGroundText.paint.strokeWidth = strokeWidth.toFloat()
            backGroundText.paint.style = Paint.Style.STROKE
            backGroundText.setTextColor(strokeColor)
            backGroundText.gravity = Gravity.CENTER
        }

        if (useTypeface) typeface = ResourcesCompat.getFont(context, R.font.lettown_hills_italic)

    }


    override fun onDraw(canvas: Canvas?) {

        // The whole text is measured with the current paint and centered in the full view width,
        // whatever gravity or padding says: width 200 and text 120 gives x = 40.
        val textWidht = paint.measureText(text.toString())
        val x = (width - textWidht) / 2
        val y = baseline.toFloat()

        if (isShadow) {
            // The shadow is put on paint before strokePaint copies it, so the outline carries the
            // shadow.
            paint.setShadowLayer(shadowRadius, shadowX.toFloat(), shadowY.toFloat(), shadowColor)
        }

        // Stroke outline is drawn first so the filled text sits on top of it
        if (isStroke) {
            strokePaint.set(paint)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = strokeWidth.toFloat()
            strokePaint.color = strokeColor
            // paint may already hold the gradient, so the shader is cleared to keep the outline a
            // solid strokeColor.
            strokePaint.shader = null
            canvas?.drawText(text.toString(), x, y, strokePaint)
        }

        // linearGradient is assigned only in onSizeChanged, so this relies on a size change having
        // happened before the first draw.
        if (isGradient) paint.shader = linearGradient
        // Clearing the shadow keeps the fill shadow-free; the next onDraw sets it again before
        // copying into strokePaint.
        if (isShadow) paint.clearShadowLayer()
        canvas?.drawText(text.toString(), x, y, paint)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (isGradient) {
            // The gradient spans the current size, from 0 to h when vertical or 0 to w when
            // horizontal. With h = 100, startColor is at the top and endColor at y = 100, and
            // CLAMP repeats the end colors beyond that range.
            linearGradient =
                if (isVertical) LinearGradient(
                    0F,
                    0F,
                    0F,
                    h.toFloat(),
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )
                else LinearGradient(
                    0F,
                    0F,
                    w.toFloat(),
                    0F,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )

            // The shader is also set right away, so the text paint has the gradient even before
            // the next onDraw.
            paint.shader = linearGradient
        }

    }
}
