/*
 * Draws one guide page as an overlay. When attached, it posts placeHighLights, which measures each
 * highlight's hole relative to this layout, stores it in holes, and inflates and places the
 * highlight's guide view. onDraw paints the page mask over the whole layout and erases each hole
 * in its highlight's shape. Touches and the back key are checked against the holes and the page's
 * flags and may end in dismiss, which detaches the layout and tells the listener.
 */
package com.lanlatix.frame.guide.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.viewutil.OffsetInfo
import com.lanlatix.frame.guide.core.highlight.HighLight
import guide.GuidePage

/**
 * Shows one guide page over its parent: the page's mask with a hole over each highlight, and each
 * highlight's guide view beside it. A tap on a clickable highlight clicks the view under it; a
 * tap elsewhere dismisses the page when the page allows it.
 */
@SuppressLint("ViewConstructor")
class GuideLayout(private val page: GuidePage, context: Context) : FrameLayout(context) {

    interface OnGuideLayoutDismissListener {
        fun onDismiss(layout: GuideLayout?)
    }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Filled by placeHighLights and read by onDraw and onTouchEvent. Until the posted placement
     * runs, it is empty, so the mask has no holes and no tap hits a highlight.
     */
    private val holes = mutableListOf<Pair<HighLight, RectF>>()
    private var dismissListener: OnGuideLayoutDismissListener? = null
    /**
     * Makes dismiss run once, even when a tap and the back key both ask for it.
     */
    private var dismissed = false

    init {
        setWillNotDraw(false)
        // A software layer gives this view its own layer, so the CLEAR paint erases only the mask
        // and the content under the layout shows through the holes.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Needed so requestFocus in onAttachedToWindow can succeed and dispatchKeyEvent gets the
        // back key.
        isFocusableInTouchMode = true
    }

    fun setOnGuideLayoutDismissListener(listener: OnGuideLayoutDismissListener?) {
        dismissListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestFocus()
        // Positions are read once both this layout and the highlighted views are laid out.
        post { placeHighLights() }
    }

    private fun placeHighLights() {
        val parentView = parent as? ViewGroup ?: return
        // Clearing first means a repeated placement does not list a hole twice.
        holes.clear()
        page.getHighLights().forEach { highLight ->
            val rect = highLight.rectIn(this, parentView) ?: return@forEach
            holes.add(highLight to rect)
            // A highlight without options or a relative guide still gets a hole, just no guide
            // view.
            val guide = highLight.getOptions()?.getRelativeGuide() ?: return@forEach
            val guideView = LayoutInflater.from(context).inflate(guide.layoutId, this, false)
            // Kept invisible until the post below knows its measured size, so it never shows at
            // its inflated position.
            guideView.visibility = INVISIBLE
            addView(guideView)
            guideView.post {
                // marginFor places the guide from the hole and the measured view. adjustOffset may
                // then fill the OffsetInfo, whose x and y are added to the margin's left and top.
                val margin = guide.marginFor(rect, guideView)
                val offset = OffsetInfo()
                guide.adjustOffset(guideView, margin, offset)
                guideView.x = (margin.left + offset.getOffsetX()).toFloat()
                guideView.y = (margin.top + offset.getOffsetY()).toFloat()
                guideView.visibility = VISIBLE
            }
        }
        // Redraws so onDraw cuts the holes just collected.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskPaint.color = page.getMaskColor()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        holes.forEach { (highLight, rect) ->
            when (highLight.shape) {
                // The circle's diameter is the rect's longer side. For example, a 100×40 rect
                // gives radius 50, so the circle reaches past the short sides.
                HighLight.Shape.CIRCLE -> canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2f, clearPaint)
                HighLight.Shape.OVAL -> canvas.drawOval(rect, clearPaint)
                HighLight.Shape.RECTANGLE -> canvas.drawRect(rect, clearPaint)
                HighLight.Shape.ROUND_RECTANGLE -> {
                    // Half the shorter side fully rounds the short ends. For example, 100×40 gives
                    // radius 20, a pill shape.
                    val radius = minOf(rect.width(), rect.height()) / 2f
                    canvas.drawRoundRect(rect, radius, radius, clearPaint)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Holes are tested in page order, and the first one containing the touch wins where holes
        // overlap.
        val hit = holes.firstOrNull { it.second.contains(event.x, event.y) }
        val options = hit?.first?.getOptions()
        // An interactive highlight lets the view under it take the whole gesture.
        if (hit != null && options?.isInteractive() == true && options.isClickable()) {
            if (event.action == MotionEvent.ACTION_UP) {
                (parent as? ViewGroup)?.let { hit.first.findView(it)?.performClick() }
                dismiss()
            }
            // Every event of the gesture inside the hole is consumed, so only ACTION_UP clicks the
            // view and dismisses the page.
            return true
        }
        // Returning false lets touches outside the holes reach the views below. Such a page is
        // never dismissed by a tap.
        if (page.isOutsideTouchable()) return false
        if (event.action == MotionEvent.ACTION_UP && page.isClickDismiss()) {
            dismiss()
        }
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (page.isAllowBackPress()) dismiss()
            // Back is consumed even when the page does not allow it, so the key cannot leave the
            // screen while the guide shows.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Removes the page from its parent and tells the listener, once.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        (parent as? ViewGroup)?.removeView(this)
        dismissListener?.onDismiss(this)
    }
}
