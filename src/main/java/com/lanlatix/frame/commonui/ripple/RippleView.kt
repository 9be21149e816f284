/*
 * Draws concentric circles at the centre of a square view that grow outward and fade, forming a
 * repeating ripple. Settings come from XML attributes in the constructor or from setRipple, and
 * updatePaint copies them into the single shared Paint. While rippleStarted is true, each onDraw
 * draws every circle, grows it by speed, and drops it once it passes maxRadius. It also re-fades
 * each circle, spawns a new one when the newest has travelled far enough, and posts another
 * invalidate, so drawing drives its own animation loop. pause, resume and reset only toggle the
 * flag and the circle list; start may also attach a lifecycle observer.
 */
package com.lanlatix.frame.commonui.ripple

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.ripple.lifecyle.RippleLifecycleAdapter
import ripple.lifecycle.WeakRippleCallback as RippleLifecycleHandler
import java.util.LinkedList
import kotlin.math.min

class RippleView : View {
    // 波纹缓存
    private var circles: MutableList<RippleCircle> = LinkedList()

    // Circle Paint
    private var paint = Paint()

    // 画笔颜色
    @ColorInt
    private var circleColor = Color.RED

    // 半径
    private var minRadius = 0f

    /**
     * Number of equal radius steps between minRadius and maxRadius; a new circle is spawned after
     * each step.
     */
    private var circleCount = 5

    /**
     * From XML, FILL is chosen only when the attribute equals FILL.ordinal; any other value gives
     * STROKE.
     */
    private var style = Paint.Style.FILL

    /**
     * Pixels added to each circle's radius on every drawn frame.
     */
    private var speed = 0.5f

    private var strokeWidth = 3f

    private var rippleStarted = false

    /**
     * Set only by pause while running, so resume restarts only a view that was paused
     * mid-animation.
     */
    private var resumePending = false

    constructor(context: Context) :
            this(context, null)

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attributes are read before updatePaint so the paint reflects XML values, and
        // ripple_circle_start decides whether the animation begins immediately.
        readAttributes(attrs)
        updatePaint()
        if (rippleStarted) {
            start()
        }
    }

    fun setRipple(color: Int, minRadius: Float, circleCount: Int, speed: Float, strokeWidth: Float) {
        this.circleColor = color
        this.minRadius = minRadius
        this.circleCount = circleCount
        this.speed = speed
        this.strokeWidth = strokeWidth
        // Style and running state are left as they are, and existing circles keep their current
        // radii.
        updatePaint()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RippleView)
        val count = array.indexCount
        for (i in 0 until count) {
            val attr = array.getIndex(i)
            when (attr) {
                R.styleable.RippleView_ripple_circle_color -> circleColor =
                    array.getColor(attr, Color.RED)

                R.styleable.RippleView_ripple_circle_min_radius -> minRadius = array.getDimension(attr, 0f)

                R.styleable.RippleView_ripple_circle_count -> circleCount =
                    array.getInt(attr, 2)

                R.styleable.RippleView_ripple_speed -> speed = array.getFloat(attr, speed)

                R.styleable.RippleView_ripple_circle_stroke_width -> strokeWidth =
                    array.getDimension(attr, strokeWidth)

                R.styleable.RippleView_ripple_circle_style -> style = if (array.getInt(
                        attr,
                        Paint.Style.FILL.ordinal
                    ) == Paint.Style.FILL.ordinal
                )
                    Paint.Style.FILL else Paint.Style.STROKE

                R.styleable.RippleView_ripple_circle_start -> rippleStarted = array.getBoolean(attr, false)
            }
        }
        array.recycle()
    }

    private fun updatePaint() {
        paint.apply {
            // The qualified reference is needed because inside apply a bare style would mean the
            // Paint's own property.
            style = this@RippleView.style
            strokeWidth = this@RippleView.strokeWidth
            isDither = true
            isAntiAlias = true
            color = circleColor
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.also { drawCircles(it) }
    }

    private fun drawCircles(canvas: Canvas) {
        if (!rippleStarted) {
            return
        }
        var iterator = circles.iterator()
        while (iterator.hasNext()) {
            val circle = iterator.next()
            // Every circle shares one Paint, so alpha must be set per circle right before it is
            // drawn.
            paint.alpha = circle.alpha
            canvas.drawCircle(width / 2f, height / 2f, circle.radius, paint)
            circle.radius = speed + circle.radius
            if (circle.radius > maxRadius()) {
                iterator.remove()
            } else {
                val x = 255F
                // Fades linearly with distance: with maxRadius 97, a radius of 48.5 gives 255 -
                // 127.5, truncated to 127; this alpha is used on the next frame.
                circle.alpha = (x - circle.radius / (maxRadius()) * x).toInt()
            }
        }
        addCircleIfNeeded()
        // Schedules the next frame; the loop stops once rippleStarted is false because drawCircles
        // returns before reaching this call.
        postInvalidate()
    }

    private fun resolveMeasureSpec(
        measureSpec: Int,
        defaultSize: Int
    ): Int {
        var result: Int
        when (val specMode = MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
                result = defaultSize
            }
            MeasureSpec.AT_MOST -> {
                val specSize = MeasureSpec.getSize(measureSpec)
                result = min(defaultSize, specSize)
            }
            MeasureSpec.EXACTLY -> result = MeasureSpec.getSize(measureSpec)
            else -> result = defaultSize
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveMeasureSpec(widthMeasureSpec, 200)
        val height = resolveMeasureSpec(heightMeasureSpec, 200)
        // The view is forced square using the smaller side: EXACTLY 300 wide and AT_MOST 250 high
        // give 250 x 250, and an unconstrained side defaults to 200.
        val minSize = min(width, height)
        setMeasuredDimension(minSize, minSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        addCircle()
    }

    private fun addCircle() {
        circles.add(RippleCircle(minRadius, 255))
    }

    private fun addCircleIfNeeded() {
        // An empty list never spawns anything, so the chain relies on addCircle from onSizeChanged
        // or start to seed it.
        if (circles.size <= 0) return
        // For example, width 200 and strokeWidth 3 give maxRadius 97; with minRadius 10 and 5
        // steps, the spacing is 17.4, so a new circle appears once the newest exceeds 27.4.
        val duration = (maxRadius() - minRadius) / circleCount
        val lastCircle = circles.last()
        if (lastCircle.radius > (minRadius + duration)) {
            addCircle()
        }
    }

    /**
     * Half the width minus the stroke keeps a stroked circle inside the view; the result is
     * truncated to Int.
     */
    private fun maxRadius() = ((width / 2).toFloat() - strokeWidth).toInt()

    fun pause() {
        if (rippleStarted) {
            resumePending = true
            rippleStarted = false
        }
    }

    fun resume() {
        if (resumePending) {
            rippleStarted = true
            resumePending = false
            postInvalidate()
        }
    }

    /**
     * Each call adds another seed circle, and a null owner attaches no observer.
     */
    fun start(owner: LifecycleOwner? = null) {
        bindLifecycle(owner)
        rippleStarted = true
        addCircle()
        postInvalidate()
    }

    /**
     * With the list emptied, no circle is spawned again until start seeds a new one.
     */
    fun reset() {
        circles.clear()
        resumePending = false
        rippleStarted = false
    }

    /**
     * Created once, on the first use, and shared by every observer that later calls to start
     * attach.
     */
    private val rippleLifecycle: RippleLifecycleHandler by lazy { RippleLifecycleHandler(this) }

    private fun bindLifecycle(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(RippleLifecycleAdapter(rippleLifecycle))
    }

    companion object
}
