/*
 * Leaves a gap of the set height under every row and draws a line of the set color in it, except
 * under the last row, starting marginStart pixels in from the left padding. Until setDivider is
 * called the height is 0, so no gap and no line appear.
 */
package com.lanlatix.alrivio.moment.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line under each moment row but the last, indented from the start.
 */
class MomentItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    /**
     * In pixels; 0 turns both the gap and the drawing off.
     */
    private var height = 0
    private var marginStart = 0

    fun setDivider(height: Int, color: Int, marginStart: Int) {
        this.height = height
        this.marginStart = marginStart
        paint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each row gets the gap, including the last one; only the line is skipped there.
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (height <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Compared with the adapter's last index; a child that is being removed reports -1 and
            // still gets a line.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            val top = child.bottom.toFloat()
            // For example, paddingLeft 0 and marginStart 16 start the line at x = 16, and it runs
            // to the right padding edge from the child's bottom down by height.
            c.drawRect((parent.paddingLeft + marginStart).toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
