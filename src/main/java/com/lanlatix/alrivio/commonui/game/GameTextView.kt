/*
 * A TextView that paints its text in up to three passes each frame: an optional shadow, an
 * optional outline stroke, and a final fill that uses a linear gradient when one is set. Each pass
 * copies settings from one of three template Paints onto the view's own text paint, calls the
 * superclass draw, and then puts the old settings back. updatePaints rebuilds the templates after
 * the attribute reader and after setGradient, setShadow and setStroke. onSizeChanged rebuilds them
 * again so the gradient geometry follows the current line height and width.
 */
package com.lanlatix.alrivio.commonui.game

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
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R

open class GameTextView(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

  /** 描边颜色 **/
  var strokeColor: Int = 0
  /** 描边宽度 **/
  var strokeWidth: Float = 0f

  /** 阴影x偏移量 **/
  private var shadowDx: Float = 0f
  /** 阴影y偏移量 **/
  private var shadowDy: Float = 0f
  /** 阴影范围 **/
  private var shadowRadius: Float = 0f
  /** 阴影颜色 **/
  private var shadowColor: Int = 0

  /** 渐变方向 **/
  var gradientOrientation = 0
  /** 渐变色 **/
  var gradientColors: Array<Int>? = null
  /** 渐变色坐标 **/
  var gradientPositions: Array<Float>? = null

  /**
   * These three Paints are never drawn with directly; the drawWith methods only copy selected
   * fields from them onto the view's text paint.
   */
  val strokePaint = Paint()
  val shadowPaint = Paint()
  val fillPaint = Paint()
  val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

  init {
    readAttributes(context, attrs)
  }

  private fun readAttributes(context: Context, attrs: AttributeSet?) {
    // In the layout editor the attributes are not read, so every field keeps its default and the
    // template paints are left unprepared.
    if (isInEditMode) return
    val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.GameTextView, 0, 0)
    strokeColor = arr.getColor(R.styleable.GameTextView_strokeColor, ResourceUtil.getColor(R.color.black))
    strokeWidth = arr.getDimension(R.styleable.GameTextView_strokeWidth, 0f)
    // The shadow offsets and radius are read as plain floats, not dimensions, so they are not
    // scaled by screen density the way strokeWidth is.
    shadowDx = arr.getFloat(R.styleable.GameTextView_shadowDx, 0f)
    shadowDy = arr.getFloat(R.styleable.GameTextView_shadowDy, 0f)
    shadowRadius = arr.getFloat(R.styleable.GameTextView_shadowRadius, 0f)
    shadowColor = arr.getColor(R.styleable.GameTextView_shadowColor, ResourceUtil.getColor(R.color.black))
    val gradientColorsStr = arr.getString(R.styleable.GameTextView_gradientColors)
    val gradientPositionStr = arr.getString(R.styleable.GameTextView_gradientPosition)
    gradientOrientation = arr.getInt(R.styleable.GameTextView_gradientOrientation, 0)
    if (gradientColorsStr != null && gradientPositionStr != null) {
      // Both attributes are comma-separated lists with trailing empty items dropped, so
      // "#FF0000,#00FF00," gives two colours. A bad colour entry makes parseColor throw, and a bad
      // position entry makes toFloat throw.
      val gradientColorsStrArr = gradientColorsStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
      val gradientPositionStrArr = gradientPositionStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
      // If the counts differ or the list is empty, both gradient fields stay null and the fill is
      // drawn without a gradient.
      if (gradientColorsStrArr.isNotEmpty() && gradientColorsStrArr.size == gradientPositionStrArr.size) {
        gradientColors = gradientColorsStrArr.map { Color.parseColor(it) }.toTypedArray()
        gradientPositions = gradientPositionStrArr.map { it.toFloat() }.toTypedArray()
        // With a shader set, the paint colour's alpha still scales the output, so opaque white
        // keeps the gradient from being faded.
        setTextColor(Color.WHITE)
      }
    }
    arr.recycle()
    // Width is still 0 here, so a horizontal gradient built now spans nothing until onSizeChanged
    // rebuilds it.
    updatePaints()
  }

  /**
   * Copies the fill template's shader and flags onto the text paint around block. Colour and
   * stroke width are left untouched.
   */
  fun drawWithFillPaint(block: () -> Unit) {
    val indexPaint = paint
    val oldAntiAlias = indexPaint.isAntiAlias
    val oldDither = indexPaint.isDither
    val oldFilterBitmap = indexPaint.isFilterBitmap
    val oldShader = indexPaint.shader
    val oldStrokeJoin = indexPaint.strokeJoin
    val oldStrokeCap = indexPaint.strokeCap
    val oldStyle = indexPaint.style
    // Draw using provided paint
    indexPaint.isAntiAlias = fillPaint.isAntiAlias
    indexPaint.isDither = fillPaint.isDither
    indexPaint.isFilterBitmap = fillPaint.isFilterBitmap
    indexPaint.shader = fillPaint.shader
    indexPaint.strokeJoin = fillPaint.strokeJoin
    indexPaint.strokeCap = fillPaint.strokeCap
    indexPaint.style = fillPaint.style
    block()
    // Revert to original
    indexPaint.isAntiAlias = oldAntiAlias
    indexPaint.isDither = oldDither
    indexPaint.isFilterBitmap = oldFilterBitmap
    indexPaint.shader = oldShader
    indexPaint.strokeJoin = oldStrokeJoin
    indexPaint.strokeCap = oldStrokeCap
    indexPaint.style = oldStyle
  }

  /**
   * The shadow layer comes straight from the shadow fields rather than from shadowPaint, so those
   * fields take effect on the next draw even without updatePaints.
   */
  fun drawWithShadowPaint(block: () -> Unit) {
    val indexPaint = paint
    val oldAntiAlias = indexPaint.isAntiAlias
    val oldDither = indexPaint.isDither
    val oldFilterBitmap = indexPaint.isFilterBitmap
    val oldStrokeWidth = indexPaint.strokeWidth
    val oldColors = textColors
    val oldStrokeJoin = indexPaint.strokeJoin
    val oldStrokeCap = indexPaint.strokeCap
    val oldStyle = indexPaint.style
    // Draw using provided paint
    indexPaint.isAntiAlias = shadowPaint.isAntiAlias
    indexPaint.isDither = shadowPaint.isDither
    indexPaint.isFilterBitmap = shadowPaint.isFilterBitmap
    indexPaint.strokeWidth = shadowPaint.strokeWidth
    indexPaint.strokeJoin = shadowPaint.strokeJoin
    indexPaint.strokeCap = shadowPaint.strokeCap
    indexPaint.style = shadowPaint.style
    indexPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    block()
    // Revert to original
    indexPaint.isAntiAlias = oldAntiAlias
    indexPaint.isDither = oldDither
    indexPaint.isFilterBitmap = oldFilterBitmap
    indexPaint.strokeWidth = oldStrokeWidth
    indexPaint.strokeJoin = oldStrokeJoin
    indexPaint.strokeCap = oldStrokeCap
    indexPaint.style = oldStyle
    // The shadow layer is cleared, not restored to whatever was set before.
    indexPaint.clearShadowLayer()
  }

  /**
   * The stroke colour reaches the text paint only through the copied shader, because the paint
   * colour itself is not copied.
   */
  fun drawWithStrokePaint(block: () -> Unit) {
    val indexPaint = paint
    val oldAntiAlias = indexPaint.isAntiAlias
    val oldDither = indexPaint.isDither
    val oldFilterBitmap = indexPaint.isFilterBitmap
    val oldStrokeWidth = indexPaint.strokeWidth
    val oldShader = indexPaint.shader
    val oldStrokeJoin = indexPaint.strokeJoin
    val oldStrokeCap = indexPaint.strokeCap
    val oldStyle = indexPaint.style
    // Draw using provided paint
    indexPaint.isAntiAlias = strokePaint.isAntiAlias
    indexPaint.isDither = strokePaint.isDither
    indexPaint.isFilterBitmap = strokePaint.isFilterBitmap
    indexPaint.strokeWidth = strokePaint.strokeWidth
    indexPaint.shader = strokePaint.shader
    indexPaint.strokeJoin = strokePaint.strokeJoin
    indexPaint.strokeCap = strokePaint.strokeCap
    indexPaint.style = strokePaint.style
    block()
    // Revert to original
    indexPaint.isAntiAlias = oldAntiAlias
    indexPaint.isDither = oldDither
    indexPaint.isFilterBitmap = oldFilterBitmap
    indexPaint.strokeWidth = oldStrokeWidth
    indexPaint.shader = oldShader
    indexPaint.strokeJoin = oldStrokeJoin
    indexPaint.strokeCap = oldStrokeCap
    indexPaint.style = oldStyle
    indexPaint.clearShadowLayer()
  }

  fun hasGradient(): Boolean {
    // Local copies let the nullable var properties smart-cast inside the check.
    val gradientColors = gradientColors
    val gradientPositions = gradientPositions
    return gradientColors != null && gradientPositions != null && gradientColors.isNotEmpty() && gradientColors.size == gradientPositions.size
  }

  fun hasTextShadow(): Boolean {
    // Only positive offsets count: dx = -2 with dy = 0 returns false, and a radius alone never
    // gives a shadow pass.
    return shadowDx > 0f || shadowDy > 0f
  }

  fun hasStroke(): Boolean {
    return strokeWidth > 0f
  }

  fun updatePaints() {
    // SHADOW
    shadowPaint.apply {
      isAntiAlias = true
      isDither = true
      isFilterBitmap = true
      strokeWidth = this@GameTextView.strokeWidth
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      style = Paint.Style.FILL_AND_STROKE
      if (shadowDx > 0f || shadowDy > 0f) {
        setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
      } else {
        clearShadowLayer()
      }
    }
    // STROKE
    strokePaint.apply {
      isAntiAlias = true
      isDither = true
      isFilterBitmap = true
      strokeWidth = this@GameTextView.strokeWidth
      // A gradient from strokeColor to strokeColor is a solid colour. It is carried as a shader
      // because drawWithStrokePaint copies the shader and not the colour.
      shader = LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), strokeColor, strokeColor, Shader.TileMode.CLAMP)
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      style = Paint.Style.STROKE
      xfermode = this@GameTextView.xfermode
    }
    // FILL
    fillPaint.apply {
      isAntiAlias = true
      isDither = true
      isFilterBitmap = true
      // This is the same validity rule as hasGradient, so the fill shader exists exactly when
      // onDraw takes the gradient path.
      if (gradientColors != null && gradientPositions != null && gradientColors!!.isNotEmpty() && gradientColors!!.size == gradientPositions!!.size) {
        // Orientation 0 runs top to bottom over one line height from y = 0, and any other value
        // runs left to right across the width. With lineHeight 40 and positions 0,1, points below
        // y = 40 are clamped to the last colour.
        shader = if (gradientOrientation == 0)
          LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), gradientColors!!.toIntArray(), gradientPositions!!.toFloatArray(), Shader.TileMode.CLAMP)
        else
          LinearGradient(0f, 0f, width.toFloat(), 0f, gradientColors!!.toIntArray(), gradientPositions!!.toFloatArray(), Shader.TileMode.CLAMP)
      } else {
        shader = null
      }
      strokeJoin = Paint.Join.ROUND
      strokeCap = Paint.Cap.ROUND
      style = Paint.Style.FILL
    }
    strokePaint.xfermode = xfermode
    // postInvalidate asks for a redraw and may be called from any thread.
    postInvalidate()
  }

  /**
   * The fill is drawn last, so it covers the inner half of the stroke, which is centred on the
   * glyph edges. Without a gradient, the last pass uses the view's ordinary text colour.
   */
  override fun onDraw(canvas: Canvas) {
    if (hasTextShadow()) {
      drawWithShadowPaint {
        super.onDraw(canvas)
      }
    }
    if (hasStroke()) {
      drawWithStrokePaint {
        super.onDraw(canvas)
      }
    }
    if (hasGradient()) {
      drawWithFillPaint {
        super.onDraw(canvas)
      }
    } else {
      super.onDraw(canvas)
    }
  }

  /**
   * Both shaders depend on lineHeight or width, so they are rebuilt whenever the size changes.
   * When no gradient was set this stores empty arrays, and hasGradient still returns false because
   * the arrays are empty.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    setStroke(strokeColor, strokeWidth)
    setGradient(gradientColors?.toList() ?: emptyList(), gradientPositions?.toList() ?: emptyList(), gradientOrientation)
  }

  /**
   * 渐变色
   *
   * @param orientation 0 纵向|1 横向
   */
  fun setGradient(colors: List<Int>, positions: List<Float>, orientation: Int = 0) {
    // Nothing is checked here: lists of different lengths simply turn the gradient off, because
    // hasGradient fails and the fill shader is set to null.
    gradientOrientation = orientation
    gradientColors = colors.toTypedArray()
    gradientPositions = positions.toTypedArray()
    updatePaints()
  }

  /**
   * 阴影
   */
  fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
    shadowRadius = radius
    shadowDx = dx
    shadowDy = dy
    shadowColor = color
    updatePaints()
  }

  /**
   * These single-field setters neither rebuild the paints nor invalidate the view. The change
   * shows on the next draw, because the shadow pass and hasTextShadow read the fields directly.
   */
  fun setShadowColor(color: Int) {
    shadowColor = color
  }

  fun setShadowDx(dx: Float) {
    shadowDx = dx
  }

  fun setShadowDy(dy: Float) {
    shadowDy = dy
  }

  /**
   * 阴影
   */
  fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: String) {
    // The colour string goes through Color.parseColor, which throws IllegalArgumentException if it
    // cannot parse it.
    setShadow(radius, dx, dy, Color.parseColor(color))
  }

  /**
   * 描边
   */
  fun setStroke(color: Int, width: Float) {
    // A width of 0 or less makes hasStroke false, so the stroke pass is skipped.
    strokeColor = color
    strokeWidth = width
    updatePaints()
  }

  companion object
}
