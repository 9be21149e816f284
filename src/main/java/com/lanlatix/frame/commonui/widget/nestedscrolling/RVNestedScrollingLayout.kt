package com.lanlatix.frame.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a list whose last row (the divide view, a row of tabs and pages) scrolls up to the top
 * and then stays: the divide view is given this layout's height, so once the list has scrolled it
 * to the top its pages fill the layout.
 */
class RVNestedScrollingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Receives the row that divides the list's head from its pages. */
    interface DivideListener {
        fun setDivideView(view: View)
    }

    private var recyclerView: RecyclerView? = null

    private var divideView: View? = null

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun setDivideView(view: View) {
        divideView = view
        fitDivideView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h != oldh) post { fitDivideView() }
    }

    private fun fitDivideView() {
        val view = divideView ?: return
        if (height <= 0) return
        val params = view.layoutParams ?: return
        if (params.height == height) return
        params.height = height
        view.layoutParams = params
    }
}
