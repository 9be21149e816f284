package com.lanlatix.alrivio.commonui.widget.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller
import com.lanlatix.frame.util.DisplayUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * A vertical picker wheel: the entries roll like a drum, the one in the middle is the selection,
 * and a drag or fling settles on the nearest entry.
 */
class Wheel3DView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Told when the selection moves from [oldIndex] to [newIndex].
     */
    fun interface OnWheelChangedListener {
        fun onChanged(view: Wheel3DView, oldIndex: Int, newIndex: Int)
    }

    private val entries = ArrayList<CharSequence>()
    private val itemHeight = DisplayUtils.dp2px(40f)
    private val visibleCount = 5
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = DisplayUtils.sp2px(18f).toFloat()
    }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFE0E0E0.toInt()
        strokeWidth = DisplayUtils.dp2px(1f).toFloat()
    }
    private val textColor = 0xFF999999.toInt()
    private val selectedTextColor = 0xFF222222.toInt()
    private val scroller = Scroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f

    /** Scroll offset in pixels; entry i sits in the middle at i * itemHeight. */
    private var offset = 0
    private var currentIndex = 0
    private var listener: OnWheelChangedListener? = null

    fun setEntries(list: Collection<CharSequence>) {
        entries.clear()
        entries.addAll(list)
        setCurrentIndex(currentIndex.coerceIn(0, maxOf(entries.size - 1, 0)))
    }

    fun setCurrentIndex(index: Int) {
        if (entries.isEmpty()) {
            currentIndex = 0
            offset = 0
            invalidate()
            return
        }
        scroller.forceFinished(true)
        val old = currentIndex
        currentIndex = index.coerceIn(0, entries.size - 1)
        offset = currentIndex * itemHeight
        invalidate()
        if (old != currentIndex) listener?.onChanged(this, old, currentIndex)
    }

    fun getCurrentIndex(): Int = currentIndex

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize(itemHeight * visibleCount, heightMeasureSpec)
        val width = resolveSize(DisplayUtils.dp2px(80f), widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val centerX = width / 2f
        val radius = itemHeight * visibleCount / 2f
        val first = (offset / itemHeight) - visibleCount / 2 - 1
        val last = (offset / itemHeight) + visibleCount / 2 + 1
        for (i in first..last) {
            if (i < 0 || i >= entries.size) continue
            val distance = i * itemHeight - offset
            val angle = distance / radius
            if (abs(angle) >= Math.PI / 2) continue
            val y = centerY + (radius * kotlin.math.sin(angle)).toFloat()
            val scale = cos(angle).toFloat()
            textPaint.color = if (abs(distance) < itemHeight / 2) selectedTextColor else textColor
            textPaint.alpha = (255 * scale).roundToInt().coerceIn(60, 255)
            canvas.save()
            canvas.scale(1f, scale, centerX, y)
            canvas.drawText(entries[i].toString(), centerX, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
            canvas.restore()
        }
        canvas.drawLine(0f, centerY - itemHeight / 2f, width.toFloat(), centerY - itemHeight / 2f, dividerPaint)
        canvas.drawLine(0f, centerY + itemHeight / 2f, width.toFloat(), centerY + itemHeight / 2f, dividerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (entries.isEmpty()) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offset = (offset + (lastY - event.y).toInt()).coerceIn(maxOffsetRange())
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000)
                val range = maxOffsetRange()
                scroller.fling(0, offset, 0, -tracker.yVelocity.toInt(), 0, 0, range.first, range.last)
                val target = ((scroller.finalY.toFloat() / itemHeight).roundToInt() * itemHeight).coerceIn(range)
                scroller.finalY = target
                tracker.recycle()
                velocityTracker = null
                postInvalidateOnAnimation()
                if (scroller.isFinished) settle()
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.currY
            postInvalidateOnAnimation()
            if (scroller.isFinished) settle()
        }
    }

    private fun settle() {
        val index = (offset.toFloat() / itemHeight).roundToInt().coerceIn(0, entries.size - 1)
        offset = index * itemHeight
        invalidate()
        if (index != currentIndex) {
            val old = currentIndex
            currentIndex = index
            listener?.onChanged(this, old, index)
        }
    }

    private fun maxOffsetRange(): IntRange = 0..((entries.size - 1).coerceAtLeast(0) * itemHeight)
}
