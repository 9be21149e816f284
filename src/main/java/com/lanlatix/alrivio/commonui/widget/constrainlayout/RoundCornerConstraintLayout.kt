/*
 * Draws a ConstraintLayout with rounded corners whose radii, clip path and overlay live in a
 * RoundCornerHelper loaded from the XML attributes. Size changes and each invalidate reach the
 * helper before the next draw, and the corner setters edit its radii and then invalidate.
 */
package com.lanlatix.alrivio.commonui.widget.constrainlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import roundcorner.RoundCornerHelper

class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context,attrs,defStyleAttr) {

    /**
     * Public and nullable, so every use goes through a null check; if it is set to null the layout
     * draws unclipped and the radius setters do nothing.
     */
    var mRoundCornerConstraintLayoutHelper : RoundCornerHelper? = null

    init {
        mRoundCornerConstraintLayoutHelper = RoundCornerHelper().also {
            it.load(context, attrs)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children render into an offscreen layer bounded by the helper's rect (a null rect leaves
        // the layer unbounded), so the overlay drawn after them lands in that layer only; restore
        // then composites it and must stay paired with this call.
        canvas.saveLayer(mRoundCornerConstraintLayoutHelper?.rect, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        mRoundCornerConstraintLayoutHelper?.drawOverlay(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        if (mRoundCornerConstraintLayoutHelper != null && mRoundCornerConstraintLayoutHelper!!.clipEnabled) {
            canvas.save()
            // The clip wraps super.draw, so background and children are both limited to the path;
            // with no path the save and restore still run but nothing is clipped.
            mRoundCornerConstraintLayoutHelper?.clipPath?.let { canvas.clipPath(it) }
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun invalidate() {
        mRoundCornerConstraintLayoutHelper?.onInvalidate(this)
        super.invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRoundCornerConstraintLayoutHelper?.onSizeChanged(this, w, h)
    }

    /**
     * 设置全局的圆角
     */
    fun setRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.let {
            it.radii.indices.forEach { index ->
                it.radii[index] = radius.toFloat()
            }

            invalidate()
        }
    }

    /**
     * 设置左上角的弧度
     */
    fun setTopLeftRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.let {
            // Each corner takes two consecutive radii entries; for example setTopLeftRadius(12)
            // writes 12f to indices 0 and 1.
            it.radii[1] = radius.toFloat()
            it.radii[0] = radius.toFloat()

            invalidate()
        }
    }

    /**
     * 设置右上角的弧度
     */
    fun setTopRightRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.let {
            it.radii[3] = radius.toFloat()
            it.radii[2] = radius.toFloat()

            invalidate()
        }
    }

    /**
     * 设置右下角的弧度
     */
    fun setBottomRightRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.let {
            it.radii[5] = radius.toFloat()
            it.radii[4] = radius.toFloat()

            invalidate()
        }
    }

    /**
     * 设置左下角的弧度
     */
    fun setBottomLeftRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.let {
            it.radii[7] = radius.toFloat()
            it.radii[6] = radius.toFloat()

            invalidate()
        }
    }
}
