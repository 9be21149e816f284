/*
 * Draws a circular frame centred on the drawable's bounds. The frame has three parts: a plain or
 * radially faded border ring, a pulse ring over the border's inner edge, and ripple rings that
 * expand outward. startFadeIn runs a FadeAnimator whose progress sets the pulse alpha. When that
 * fade finishes it calls restartRipple, which starts a RippleAnimator unless a stop was requested.
 * requestStop switches the ripple into its stopping state, which clears rings from the inside out
 * and then calls startFadeOut; the fade-out ends in resetFlags. Animation advances only inside
 * draw: fade steps run from drawPulse, and each ripple frame schedules another invalidateSelf 10
 * ms later.
 */
package com.lanlatix.alrivio.commonui.imageview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.lanlatix.frame.util.postOnUiThreadDelayed
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min

/**
 * width and height are the source image size; they serve as the intrinsic size and as sourceRect
 * for the image matrix. Setters return this for chaining. The rects built from borderWidth and
 * pulseWidth are only recomputed in updateBounds, which runs on a bounds change or a scale type
 * change.
 */
class CircleDrawable(width: Int, height: Int) : Drawable(), Runnable {

    private val width: Int
    private val height: Int

    private val fillPaint = Paint()
    /**
     * Shared by drawBorder and drawPulse; each sets width, colour and alpha before drawing, so
     * neither depends on what the other left behind.
     */
    private val strokePaint = Paint()

    private val boundsRect = RectF()
    /**
     * Bounds inset by borderWidth on every side, the area inside the border.
     */
    private val contentRect = RectF()
    private val sourceRect = RectF()

    /**
     * Bounds inset by half the border width, so a stroke of borderWidth centred on it stays inside
     * the bounds.
     */
    private val borderRect = RectF()
    private val pulseRect = RectF()
    private var scaleType = ImageView.ScaleType.CENTER_CROP
    private val imageMatrix = Matrix()
    /**
     * Set to 1 when a fade-in ends and to 0 when a fade-out ends; drawPulse uses it for the alpha
     * when the fade is no longer running.
     */
    private var baseAlpha = 1f
    private var borderColor = 0x1F1AE3ED
    private var borderWidth = 0
    private var pulseColor = 0xFFC642A0.toInt()
    private var pulseWidth = 0
    private var pulseEnabled = false
    private var radialShader: Shader? = null
    private var outerBorderPaint: Paint? = null
    private var outerBorderEnabled = false
    private var rippleAnimator: RippleAnimator? = null
    private var fadeAnimator: FadeAnimator? = null
    /**
     * animating is set only by startFadeIn and cleared only by resetFlags, so it stays true
     * through ripple, stop and fade-out.
     */
    private var animating = false
    private var stopRequested = false
    /**
     * visible gates drawBorder. fadingIn stays true through the fade-out until resetFlags, so
     * drawPulse keeps following fade progress while fading out.
     */
    private var visible = false
    private var fadingIn = false
    private var ringStrokeWidth = 0f
    private var ringSpacing = 0f
    private var ringColor = 0
    private var ringDuration = 0L
    private var fadeInDuration = 0L
    private var fadeOutDuration = 0L

    init {
        this.width = width
        this.height = height
        sourceRect.set(0f, 0f, width.toFloat(), height.toFloat())
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
    }

    fun setPulseEnabled(enabled: Boolean) {
        pulseEnabled = enabled
    }

    /**
     * Ignored while a sequence runs with no stop pending. After requestStop it may restart: it
     * drops a stopping ripple so that ripple's draw can no longer call startFadeOut, and it
     * replaces any fade in progress.
     */
    @Synchronized
    fun startFadeIn() {
        if (isAnimating()) {
            return
        }
        if (stopRequested && rippleAnimator != null) {
            rippleAnimator = null
        }
        fadeAnimator = FadeAnimator(fadeInDuration, FADE_IN)
        fadeAnimator?.start()
        visible = true
        fadingIn = true
        animating = true
        stopRequested = false
    }

    /**
     * After a stop was requested, for example during the fade-in, it goes straight to the
     * fade-out. Rings start at the content radius plus pulseWidth and end one ring stroke inside
     * the bounds. With bounds 100 wide, content 80, pulseWidth 4 and ring stroke 2, they run from
     * 44 to 48.
     */
    fun startRipple() {
        if (stopRequested) {
            startFadeOut()
            return
        }
        rippleAnimator = RippleAnimator(
            contentRect.width() / 2 + pulseWidth,
            boundsRect.width() / 2 - ringStrokeWidth,
            ringStrokeWidth,
            ringSpacing,
            ringDuration,
            ringColor
        )
        rippleAnimator?.start()
    }

    /**
     * Nulling rippleAnimator ends ripple drawing and its 10 ms redraw chain. The new fade replaces
     * the fade-in one, and drawPulse drives it because fadingIn is still true.
     */
    fun startFadeOut() {
        rippleAnimator = null
        fadeAnimator = FadeAnimator(fadeOutDuration, FADE_OUT)
        fadeAnimator?.start()
    }

    /**
     * Acts only while a sequence runs and no stop is pending. If the ripple has not started yet,
     * stopRipple does nothing and the stop takes effect when startRipple sees stopRequested.
     */
    @Synchronized
    fun requestStop() {
        if (!isAnimating()) {
            return
        }
        stopRequested = true
        stopRipple()
    }

    fun isAnimating() = animating && !stopRequested

    /**
     * 动画开始调用
     */
    fun restartRipple() {
        startRipple()
    }

    /**
     * Called when the fade-out completes. It hides the border and leaves the pulse drawn only if
     * pulseEnabled, and it lets startFadeIn run again.
     */
    fun resetFlags() {
        visible = false
        fadingIn = false
        animating = false
        stopRequested = false
    }

    /**
     * 消失动画开始调用，停止动画
     */
    fun stopRipple() {
        rippleAnimator?.stop()
    }

    /**
     * Builds a gradient that is transparent inside, turns sharply to borderColor at radius minus
     * borderWidth, then fades back to transparent at radius. Bounds 100×100 with borderWidth 10
     * give radius 45 and stops at 0, about 0.767, about 0.778 and 1. If radius is not positive,
     * the previous shader is kept.
     */
    fun updateShader() {
        if (outerBorderEnabled) {
            val alphaColor = borderColor and 0x00FFFFFF
            val radius = min(boundsRect.width() / 2, boundsRect.height() / 2) - borderWidth / 2
            if (radius > 0) {
                radialShader = RadialGradient(
                    boundsRect.centerX(),
                    boundsRect.centerY(),
                    radius,
                    intArrayOf(alphaColor, alphaColor, borderColor, alphaColor),
                    floatArrayOf(
                        0f,
                        (radius - borderWidth - 0.5f) / radius,
                        (radius - borderWidth) / radius,
                        1f
                    ),
                    Shader.TileMode.CLAMP
                )
            }
            (outerBorderPaint ?: Paint().also {
                // Created once and reused; the FILL style lets the gradient cover the whole circle
                // drawn in drawBorder.
                outerBorderPaint = it
                it.style = Paint.Style.FILL_AND_STROKE
                it.isAntiAlias = true
                it.strokeWidth = 0f
            }).shader = radialShader
        }
    }

    /**
     * The three rects are set the same way for every supported mode; only imageMatrix differs. The
     * else branch cannot be reached through setScaleType, which validates first.
     */
    fun updateBounds() {
        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                borderRect.set(boundsRect)
                borderRect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())
                pulseRect.set(boundsRect)
                // A pulse stroke centred at this inset covers the band from borderWidth minus
                // pulseWidth to borderWidth, right outside contentRect. With borderWidth 10 and
                // pulseWidth 4, the inset is 8 and the stroke spans insets 6 to 10.
                pulseRect.inset(
                    (borderWidth - pulseWidth / 2).toFloat(),
                    (borderWidth - pulseWidth / 2).toFloat()
                )
                contentRect.set(boundsRect)
                contentRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
                imageMatrix.set(null)
                // Centres the unscaled image in contentRect; adding 0.5 rounds the offset, and no
                // borderWidth offset is added here.
                imageMatrix.setTranslate(
                    (contentRect.width() - width) * 0.5f + 0.5f,
                    (contentRect.height() - height) * 0.5f + 0.5f
                )
            }
            ImageView.ScaleType.CENTER_CROP -> {
                borderRect.set(boundsRect)
                borderRect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())

                pulseRect.set(boundsRect)
                pulseRect.inset(
                    (borderWidth - pulseWidth / 2).toFloat(),
                    (borderWidth - pulseWidth / 2).toFloat()
                )

                contentRect.set(boundsRect)
                contentRect.inset(borderWidth.toFloat(), borderWidth.toFloat())

                imageMatrix.set(null)

                var dx = 0f
                var dy = 0f

                // Compares aspect ratios by cross-multiplying and scales so the image covers
                // contentRect. For a 200×100 image in an 80×80 content area, 16000 is greater than
                // 8000, so scale is 0.8 and dx is −40.
                if (width * contentRect.height() > contentRect.width() * height) {
                    val scale: Float = contentRect.height() / height.toFloat()
                    dx = (contentRect.width() - width * scale) * 0.5f
                    imageMatrix.setScale(scale, scale)
                } else {
                    val scale: Float = contentRect.width() / width.toFloat()
                    dy = (contentRect.height() - height * scale) * 0.5f
                    imageMatrix.setScale(scale, scale)
                }

                // Adding 0.5 and then toInt truncates toward zero, so −40 becomes −39. borderWidth
                // is then added to reach the content origin.
                imageMatrix.postTranslate(
                    (dx + 0.5f).toInt().plus(borderWidth)
                        .toFloat(), (dy + 0.5f).toInt().plus(borderWidth).toFloat()
                )
            }
            ImageView.ScaleType.FIT_XY -> {
                borderRect.set(boundsRect)
                borderRect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())
                pulseRect.set(boundsRect)
                pulseRect.inset(
                    (borderWidth - pulseWidth / 2).toFloat(),
                    (borderWidth - pulseWidth / 2).toFloat()
                )
                contentRect.set(boundsRect)
                contentRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
                imageMatrix.set(null)
                // Stretches the full image to contentRect, ignoring its aspect ratio.
                imageMatrix.setRectToRect(sourceRect, contentRect, Matrix.ScaleToFit.FILL)
            }
            else -> {
                throw IllegalArgumentException("scaleType $scaleType, is not suport")
            }
        }
    }

    fun checkScaleType(scaleType: ImageView.ScaleType) {
        when (scaleType) {
            ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_XY -> {
                // do nothing
            }
            else -> {
                throw IllegalArgumentException("scaleType $scaleType, is not suport")
            }
        }
    }

    /**
     * boundsRect must be set first; both updates read it, and neither reads the other's output.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRect.set(bounds)
        updateBounds()
        updateShader()
    }

    /**
     * Order sets layering: border at the bottom, ripple rings next, pulse on top.
     */
    override fun draw(canvas: Canvas) {
        drawBorder(canvas)
        drawRipple(canvas)
        drawPulse(canvas)
    }

    /**
     * This is the only caller of FadeAnimator.update, so a fade advances only while this draws.
     */
    fun drawPulse(canvas: Canvas) {
        if (!pulseEnabled && !fadingIn) {
            return
        }
        if (pulseWidth <= 0) {
            // Nothing is painted, but a running fade still has to advance.
            if (fadingIn) {
                fadeAnimator?.takeIf { it.isRunning() }?.update()
            }
            return
        }
        strokePaint.strokeWidth = pulseWidth.toFloat()
        strokePaint.color = pulseColor
        if (fadingIn) {
            val fadeAnimator = fadeAnimator
            if (fadeAnimator != null) {
                if (fadeAnimator.isRunning()) {
                    // Follows fade progress; a progress of 0.5 gives alpha 127.
                    strokePaint.alpha = (255 * fadeAnimator.getProgress()).toInt()
                    fadeAnimator.update()
                } else {
                    strokePaint.alpha = (255 * baseAlpha).toInt()
                }
            } else {
                strokePaint.alpha = (255 * baseAlpha).toInt()
            }
        } else {
            strokePaint.alpha = 255
        }
        canvas.drawCircle(
            pulseRect.centerX(),
            pulseRect.centerY(),
            min(pulseRect.width(), pulseRect.height()) / 2,
            strokePaint
        )
    }

    fun drawBorder(canvas: Canvas) {
        if (!visible) return
        if (outerBorderEnabled) {
            // The paint is made only in updateShader, so drawing with the outer border on before
            // any bounds change logs and skips.
            val outerBorderPaint = outerBorderPaint ?: run {
                Log.e("CircleDrawable", "drawOuterBorder when outerBorderPaint is null, intercept.")
                return
            }
            canvas.save()
            canvas.drawCircle(
                boundsRect.centerX(),
                boundsRect.centerY(),
                min(boundsRect.width() / 2, boundsRect.height() / 2),
                outerBorderPaint
            )
            canvas.restore()
        } else {
            if (borderWidth > 0) {
                strokePaint.strokeWidth = borderWidth.toFloat()
                strokePaint.color = borderColor
                canvas.drawCircle(
                    borderRect.centerX(),
                    borderRect.centerY(),
                    min(borderRect.width(), borderRect.height()) / 2,
                    strokePaint
                )
            }
        }
    }

    fun drawRipple(canvas: Canvas) {
        // Read into a local because draw2 may call startFadeOut, which nulls the field mid-draw.
        // The delayed invalidate repeats until the field is null.
        val rippleAnimator = rippleAnimator
        if (rippleAnimator != null) {
            rippleAnimator.draw2(canvas)
            postOnUiThreadDelayed({ invalidateSelf() }, 10L)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun getOpacity(): Int {
        return -3
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    /**
     * Lets the drawable be posted as a Runnable that requests a redraw.
     */
    override fun run() {
        invalidateSelf()
    }

    fun setBorderColor(borderColor: Int): CircleDrawable {
        this.borderColor = borderColor
        return this
    }

    fun setBorderWidth(borderWidth: Int): CircleDrawable {
        this.borderWidth = borderWidth
        return this
    }

    fun setPulseColor(pulseColor: Int): CircleDrawable {
        this.pulseColor = pulseColor
        return this
    }

    fun setPulseWidth(pulseWidth: Int): CircleDrawable {
        this.pulseWidth = pulseWidth
        return this
    }

    fun setOuterBorderEnabled(outerBorderEnabled: Boolean): CircleDrawable {
        this.outerBorderEnabled = outerBorderEnabled
        return this
    }

    fun setRingStrokeWidth(ringStrokeWidth: Float): CircleDrawable {
        this.ringStrokeWidth = ringStrokeWidth
        return this
    }

    fun setRingSpacing(ringSpacing: Float): CircleDrawable {
        this.ringSpacing = ringSpacing
        return this
    }

    fun setRingColor(ringColor: Int): CircleDrawable {
        this.ringColor = ringColor
        return this
    }

    fun setRingDuration(ringDuration: Long): CircleDrawable {
        this.ringDuration = ringDuration
        return this
    }

    fun setFadeInDuration(fadeInDuration: Long): CircleDrawable {
        this.fadeInDuration = fadeInDuration
        return this
    }

    fun setFadeOutDuration(fadeOutDuration: Long): CircleDrawable {
        this.fadeOutDuration = fadeOutDuration
        return this
    }

    fun setScaleType(scaleType: ImageView.ScaleType?): CircleDrawable {
        // A null scale type maps to FIT_XY, although the field starts as CENTER_CROP. Geometry is
        // recomputed only on a real change.
        val target = scaleType ?: ImageView.ScaleType.FIT_XY
        checkScaleType(target)
        if (this.scaleType != target) {
            this.scaleType = target
            updateBounds()
        }
        return this
    }

    /**
     * progress changes only in update, which drawPulse calls once per frame; start invalidates so
     * the first frame is drawn.
     */
    inner class FadeAnimator(private var duration: Long, private var mode: Int) {

        private var progress = if (mode == FADE_IN) 0f else 1f
        private var startTime = 0L
        private var running = false

        fun getProgress() = progress

        fun isRunning() = running

        fun start() {
            startTime = System.currentTimeMillis()
            running = true
            invalidateSelf()
        }

        fun update() {
            val now = System.currentTimeMillis()
            val offset = now - startTime
            if (mode == FADE_IN) {
                // Completion sets full alpha and hands off to restartRipple; with running false,
                // drawPulse then uses baseAlpha.
                if (offset > duration) {
                    progress = 1f
                    baseAlpha = 1f
                    restartRipple()
                    running = false
                    return
                }
                // Degrees are computed in Long arithmetic, so they are whole numbers from 0 to
                // 270. With duration 900, offset 300 gives 90° and progress 1, offset 600 gives
                // 180° and progress 0, and offset 900 gives 270° and progress 1. Alpha rises, dips
                // to zero and rises again.
                val radians = (offset * 270 / duration * Math.PI / 180).toFloat()
                progress = abs(Math.sin(radians.toDouble())).toFloat()
                invalidateSelf()
            } else {
                if (offset > duration) {
                    progress = 0f
                    baseAlpha = 0f
                    // Ends the sequence; the last invalidate draws a frame without the border.
                    resetFlags()
                    running = false
                    invalidateSelf()
                    return
                }
                // Degrees go from 0 to 90, so progress falls from 1 along a cosine; offset 450 of
                // 900 gives 45° and about 0.707.
                val radians = (offset * 90 / duration * Math.PI / 180).toFloat()
                progress = cos(radians.toDouble()).toFloat()
                invalidateSelf()
            }
        }
    }

    /**
     * Rings move outward by spacing once per duration, and a new ring appears at startX each
     * period. Distances are measured from startX.
     */
    inner class RippleAnimator(
        private var startX: Float,
        stopX: Float,
        _strokeWidth: Float,
        _spacing: Float,
        _duration: Long,
        _color: Int
    ) {

        private var startTime = 0L
        private var stopTime = 0L
        private var travelDistance = 0f
        private var spacing = 0f
        private var strokeWidth = 0f
        private var duration = 1000L
        private var color = 0
        private var state = STATE_RUNNING
        private val ringPaint = Paint()

        init {
            travelDistance = stopX - startX
            strokeWidth = _strokeWidth
            spacing = _spacing
            duration = _duration
            color = _color
            ringPaint.style = Paint.Style.STROKE
            ringPaint.isAntiAlias = true
            ringPaint.color = color
        }

        fun ringPosition(index: Int, offset: Float): Float {
            return offset + index * spacing
        }

        /**
         * With duration 1000, spacing 20 and 2500 ms elapsed, timePassed is 500, count is 3 and
         * offset is 10. Ring distances are then 10, 30 and 50; with a travel distance of 40, only
         * the first two are drawn.
         */
        fun draw2(canvas: Canvas) {
            if (!isStarted()) return
            val now = System.currentTimeMillis()
            val timePassed = (now - startTime) % duration
            // Number of periods begun, one ring per period; at an exact multiple, such as 2000 ms,
            // it is 2 and offset is 0.
            val count = ceil(((now - startTime) / duration.toFloat()).toDouble()).toInt()
            val offset = timePassed.toFloat() / duration * spacing

            if (state == STATE_RUNNING) {
                for (i in 0 until count) {
                    val distance = ringPosition(i, offset)
                    if (distance <= travelDistance) {
                        drawRing(canvas, distance / travelDistance, distance + startX + strokeWidth / 2)
                    } else {
                        break
                    }
                }
            } else {
                // In the stopping state, an inner cleared radius grows at ring speed, and rings
                // inside it are skipped. Once the cleared radius reaches travelDistance, the
                // fade-out starts.
                var outRippleCount =
                    min((travelDistance / spacing), count.toFloat()).toInt()
                var suppressDistance =
                    (now - stopTime) * spacing / duration
                if (suppressDistance >= travelDistance) {
                    startFadeOut()
                    return
                } else {
                    // The post-decrement means a starting value of 2 draws rings 1 and 0,
                    // outermost first. Ring −1 lies at a negative distance, so the loop breaks on
                    // it.
                    while (outRippleCount-- >= 0) {
                        val distance = ringPosition(outRippleCount, offset)
                        if (distance >= suppressDistance) {
                            drawRing(
                                canvas,
                                distance / travelDistance,
                                distance + startX + strokeWidth / 2
                            )
                        } else {
                            break
                        }
                    }
                }
            }
        }

        fun drawRing(canvas: Canvas, fraction: Float, radius: Float) {
            // Alpha falls linearly with distance; a fraction of 0.25 gives 191.
            ringPaint.alpha = (255 * (1 - fraction)).toInt()
            ringPaint.strokeWidth = strokeWidth
            canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(), radius, ringPaint)
        }

        fun isStarted(): Boolean {
            // startTime is zero until start runs, so draw2 paints nothing before then.
            return startTime > 0
        }

        fun start() {
            state = STATE_RUNNING
            startTime = System.currentTimeMillis()
            invalidateSelf()
        }

        fun stop() {
            state = STATE_STOPPING
            stopTime = System.currentTimeMillis()
        }

    }

    companion object {

        private const val FADE_IN = 0
        private const val FADE_OUT = 1

        private const val STATE_RUNNING = 0
        private const val STATE_STOPPING = 1

        /**
         * A BitmapDrawable returns its own bitmap without drawing. Any other drawable is rendered
         * at its intrinsic size, at least 1×1, and its bounds are changed in the process. Any
         * exception yields null.
         */
        fun toBitmap(drawable: Drawable): Bitmap? {
            when (drawable) {
                is BitmapDrawable -> {
                    return drawable.bitmap
                }
                else -> {
                    return try {
                        val bitmap = Bitmap.createBitmap(
                            max(drawable.intrinsicWidth, 1),
                            max(drawable.intrinsicHeight, 1),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        bitmap
                    } catch (ex: Exception) {
                        null
                    }
                }
            }
        }

        fun create(width: Int, height: Int): CircleDrawable {
            return CircleDrawable(width, height)
        }

    }

}
