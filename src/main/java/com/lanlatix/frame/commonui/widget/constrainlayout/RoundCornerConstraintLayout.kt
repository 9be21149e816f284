/*
 * Draws a ConstraintLayout with rounded corners and a border, leaving the path, the clip flag and
 * the radii to a RoundCornerHelper. The path is refreshed on each invalidate and resized in
 * onSizeChanged. draw clips to that path, and dispatchDraw paints the children into a saved layer
 * and puts the border on top.
 */
package com.lanlatix.frame.commonui.widget.constrainlayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import w1.RoundCornerHelper

class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var mRoundCornerConstraintLayoutHelper: RoundCornerHelper? = RoundCornerHelper().apply {
        readAttributes(context, attrs)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Children and border go into one layer, which restore then composites. The border is
        // drawn after super.dispatchDraw so that it sits above the children.
        canvas?.saveLayer(mRoundCornerConstraintLayoutHelper?.bounds, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        mRoundCornerConstraintLayoutHelper?.drawBorder(canvas)
        canvas?.restore()
    }

    override fun draw(canvas: Canvas?) {
        canvas ?: return
        // Clipping applies only when the helper exists and clipEnabled is set, and a null path
        // draws unclipped. The save and restore pair keeps the clip away from later drawing.
        mRoundCornerConstraintLayoutHelper?.takeIf { helper -> helper.clipEnabled }?.let { helper ->
            canvas.save()
            helper.path?.let { path -> canvas.clipPath(path) }
            super.draw(canvas)
            canvas.restore()
        } ?: super.draw(canvas)
    }

    override fun invalidate() {
        mRoundCornerConstraintLayoutHelper?.refreshPath(this)
        super.invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRoundCornerConstraintLayoutHelper?.updatePath(this, w, h)
    }

    fun setRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.apply {
            // Each corner takes two entries, an x radius then a y radius, so setRadius(8) fills
            // all eight with 8f. The corner setters below set both entries of a single pair.
            for (i in radii.indices) {
                radii[i] = radius.toFloat()
            }
            invalidate()
        }
    }


    fun setTopLeftRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.apply {
            radii[0] = radius.toFloat()
            radii[1] = radius.toFloat()
            invalidate()
        }
    }

    fun setTopRightRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.apply {
            radii[2] = radius.toFloat()
            radii[3] = radius.toFloat()
            invalidate()
        }
    }

    fun setBottomLeftRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.apply {
            radii[6] = radius.toFloat()
            radii[7] = radius.toFloat()
            invalidate()
        }
    }

    fun setBottomRightRadius(radius: Int) {
        mRoundCornerConstraintLayoutHelper?.apply {
            radii[4] = radius.toFloat()
            radii[5] = radius.toFloat()
            invalidate()
        }
    }
}
