/*
 * Makes a WebView act as a vertical nested-scrolling child: drag and fling distance is offered to
 * a nested parent first, then applied to the page's own scroll, and any leftover is passed back up
 * to the parent. onInterceptTouchEvent and onTouchEvent share isDragging, lastTouchY,
 * activePointerId and the velocity tracker. When the finger lifts fast enough, an OverScroller
 * fling starts, and computeScroll advances it frame by frame through the same pre-scroll, scroll
 * and post-scroll steps. Construction sets up scrolling, WebSettings, a subclass-supplied
 * JavaScript bridge and the two web clients, in that order.
 */
package com.lanlatix.alrivio.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.talnero.easysdk.web.view.SPWebView
import app.settings.DebugConfig
import app.report.handler.ReportHandler
import app.jsbridge.NativeMessage
import kotlin.math.abs
import app.log2.Logger2
import webbridge.JsBridge
import webcallback.WebViewCallback

abstract class BaseWebView : SPWebView, WebViewHost, NestedScrollingChild3 {
    private var isDragging = false
    private var velocityTracker: VelocityTracker? = null
    private var touchSlop = 0
    private var lastTouchY = 0f
    /**
     * Total vertical distance nested parents have moved this view during the current gesture. It
     * is added to copied events so the velocity tracker sees coordinates as if the view had stayed
     * still.
     */
    private var nestedOffsetY = 0f
    private var jsBridge: JsBridge? = null

    override var webViewCallback: WebViewCallback? = null

    var loadUrl: String? = null
        private set

    var commonWebViewClient: StatWebViewClient? = null
        private set

    var commonWebChromeClient: FileChooserChromeClient? = null
        private set

    private lateinit var scroller: OverScroller
    private var minimumFlingVelocity = 0f
    private var maximumFlingVelocity = 0f
    /**
     * Scroller Y at the previous computeScroll; its difference from currY is this frame's fling
     * step.
     */
    private var lastScrollerY = 0

    private lateinit var childHelper: NestedScrollingChildHelper
    /**
     * Reused output arrays for nested-scroll calls; index 1 holds the vertical value.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * The order matters: initScrollConfig creates the lateinit childHelper and scroller that the
     * touch and nested-scroll methods use. initJsBridge calls the abstract createJsBridge from the
     * base constructor, so it runs before any subclass property initializer.
     */
    private fun init() {
        initScrollConfig()
        initSettings()
        initJsBridge()
        initWebViewClient()
        initChromeClient()
    }

    abstract fun createJsBridge(): JsBridge

    /**
     * Every URL is refused here; a subclass decides which URLs the host accepts.
     */
    override fun isAllowedUrl(url: String): Boolean {
        return false
    }

    /**
     * After the base clear, two databases are deleted by name; an exception from either delete is
     * only logged.
     */
    override fun clearCache(includeDiskFiles: Boolean) {
        super.clearCache(includeDiskFiles)
        try {
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            Logger2.d(TAG_WEB_VIEW, "clearCache, e:$e")
        }
    }

    /**
     * Example: the scroller moves from lastScrollerY 100 to 130, so dy is 30. The parent
     * pre-consumes 10, leaving 20. The page scrolls 12 before reaching its end, leaving 8
     * unconsumed. The parent takes 5, so 3 remain and the fling is stopped.
     */
    override fun computeScroll() {
        if (scroller.isFinished) {
            return
        }
        scroller.computeScrollOffset()
        val currentY = scroller.currY
        var dy = currentY - lastScrollerY
        lastScrollerY = currentY
        scrollConsumed[1] = 0
        dispatchNestedPreScroll(0, dy, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)
        dy -= scrollConsumed[1]

        if (dy != 0) {
            val oldScrollY = scrollY
            // Zero over-scroll margins keep each fling step within 0..getScrollRange.
            overScrollInternal(0, dy, scrollX, oldScrollY, 0, getScrollRange(), 0, 0, false)
            val scrolledDeltaY = scrollY - oldScrollY
            val unconsumedY = dy - scrolledDeltaY

            scrollConsumed[1] = 0
            dispatchNestedScroll(
                0, 0, 0, unconsumedY, scrollOffset, ViewCompat.TYPE_NON_TOUCH, scrollConsumed
            )
            dy = unconsumedY - scrollConsumed[1]
        }
        // Leftover distance that neither the page nor a parent took means the fling hit an edge.
        if (dy != 0) {
            stopFling()
        }
        if (!scroller.isFinished) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    open fun stopFling() {
        scroller.abortAnimation()
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    /**
     * The caller's consumed flag is dropped, and parents are always told the fling was not
     * consumed.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, false)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * The legacy overloads forward with type 0, which is ViewCompat.TYPE_TOUCH.
     */
    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0
        )
    }

    open fun dispatchBridgeMethod(method: ReportHandler<*, *>) {
        jsBridge?.registerMethod(method)
    }

    /**
     * Hook that runs each time a bridge is installed, after it is added as a JavaScript interface;
     * it is empty here.
     */
    open fun onBridgeAttached(jsBridge: JsBridge) {

    }

    open fun replaceJsBridge(bridge: JsBridge) {
        // Drop the interface registered under the previous bridge's name before adding the new one
        val oldInterfaceName = jsBridge?.jsInterfaceName()
        if (!oldInterfaceName.isNullOrEmpty()) {
            removeJavascriptInterface(oldInterfaceName)
        }
        this.jsBridge = bridge
        addJavascriptInterface(bridge, bridge.jsInterfaceName())
        onBridgeAttached(bridge)
    }

    /**
     * Called from init. Unlike replaceJsBridge, it removes no earlier interface.
     */
    fun initJsBridge() {
        val bridge = createJsBridge()
        this.jsBridge = bridge
        addJavascriptInterface(bridge, bridge.jsInterfaceName())
        onBridgeAttached(bridge)
    }

    /**
     * Records the URL passed to this overload before loading it; other load methods leave loadUrl
     * unchanged.
     */
    override fun loadUrl(url: String) {
        loadUrl = url
        super.loadUrl(url)
    }

    override fun getNestedScrollAxes(): Int {
        return SCROLL_AXIS_VERTICAL
    }

    override fun getWebView(): WebView {
        return this
    }

    /**
     * Example: a range of 3000 and an extent of 1000 give 2000. Content shorter than the view
     * gives 0.
     */
    open fun getScrollRange() = maxOf(0, computeVerticalScrollRange() - computeVerticalScrollExtent())

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    /**
     * Ends only the touch-type nested scroll; a fling's non-touch nested scroll keeps running.
     */
    open fun endTouch() {
        isDragging = false
        recycleVelocityTracker()
        stopNestedScroll()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    /**
     * The Y bounds are unlimited, so the scroller never stops at an edge by itself. computeScroll
     * clamps each step and ends the fling once distance is left over. The overfling distance is
     * half the view height.
     */
    open fun fling(velocityY: Int) {
        val containerHeight = height
        scroller.fling(
            scrollX,
            scrollY,
            0,
            velocityY,
            0,
            0,
            Int.MIN_VALUE,
            Int.MAX_VALUE,
            0,
            containerHeight / 2
        )
        setFlingActive(true)
    }

    /**
     * Keeps one tracker per gesture: it is obtained once and cleared at each new down.
     */
    open fun resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        } else {
            velocityTracker?.clear()
        }
    }


    /**
     * -1 means no pointer is being tracked.
     */
    private var activePointerId = -1

    open fun initScrollConfig() {
        childHelper = NestedScrollingChildHelper(this)
        // With OVER_SCROLL_NEVER, overScrollInternal allows no over-scroll margin, so scroll
        // bounds are exactly 0..range.
        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = true

        scroller = OverScroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minimumFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
        maximumFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
    }

    open fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the statistics event for the current originalUrl when the view leaves the
        // window.
        commonWebViewClient?.cancelStatEvent(this, originalUrl)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once a drag has been claimed, every later move is taken without further checks.
        if (ev.action == MotionEvent.ACTION_MOVE && isDragging) {
            return true
        }
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                val activePointerId = activePointerId
                if (activePointerId == -1) {
                    return isDragging
                }

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    Logger2.d(
                        TAG_WEB_VIEW,
                        "Invalid pointerId:$activePointerId in onInterceptTouchEvent"
                    )
                    return isDragging
                }
                val y = ev.getY(pointerIndex)
                val yDiff = abs(y - lastTouchY)
                // This uses the superclass's nested axes, not this class's override (which is
                // fixed to vertical). A drag is claimed only when no vertical nested scroll from a
                // child is under way. Example: with a touch slop of 8, a 10px move claims it.
                if (yDiff > touchSlop && (super.getNestedScrollAxes() and SCROLL_AXIS_VERTICAL) == 0) {
                    isDragging = true
                    lastTouchY = y

                    ensureVelocityTracker()
                    velocityTracker?.addMovement(ev)
                    nestedOffsetY = 0f
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                activePointerId = ev.getPointerId(0)

                resetVelocityTracker()
                velocityTracker?.addMovement(ev)
                // A touch that lands while a fling is still running is intercepted at once, so it
                // catches the fling instead of reaching the page content.
                scroller.computeScrollOffset()
                isDragging = !scroller.isFinished
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isDragging = false
                activePointerId = -1
                recycleVelocityTracker()
                // If the position is outside 0..range, it animates back into range.
                if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                stopNestedScroll()
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)
        }
        return isDragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        ensureVelocityTracker()

        // The velocity tracker reads this offset copy, not ev. The copy is recycled on every path
        // that returns.
        val vtev = MotionEvent.obtain(ev)
        val actionMasked = ev.actionMasked
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0f
        }
        vtev.offsetLocation(0f, nestedOffsetY)
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // On down, isDragging is true only when a fling is running. A running fling is stopped
                // instead, and the parent is told not to intercept.
                isDragging = !scroller.isFinished
                if (isDragging) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (!scroller.isFinished) {
                    stopFling()
                }

                lastTouchY = ev.y
                activePointerId = ev.getPointerId(0)

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    Logger2.d(TAG_WEB_VIEW, "Invalid pointerId:$activePointerId in onTouchEvent")
                    velocityTracker?.addMovement(vtev)
                    vtev.recycle()
                    return super.onTouchEvent(ev)
                }
                val y = ev.getY(pointerIndex)
                // deltaY is positive when the finger moves up, which scrolls the content down.
                // Example: lastTouchY 500 and y 470 give 30. If the parent pre-consumes 10, then
                // 20 remain.
                var deltaY = lastTouchY - y
                if (dispatchNestedPreScroll(
                        0,
                        deltaY.toInt(),
                        scrollConsumed,
                        scrollOffset,
                        ViewCompat.TYPE_TOUCH
                    )
                ) {
                    deltaY -= scrollConsumed[1]
                    nestedOffsetY += scrollOffset[1]
                }
                // The slop is subtracted once when the drag starts, so the page doesn't jump by
                // it. Example: with a slop of 8, a deltaY of 20 becomes 12.
                if (!isDragging && abs(deltaY) > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    isDragging = true
                    deltaY = if (deltaY > 0) deltaY - touchSlop else deltaY + touchSlop
                }
                if (isDragging) {
                    // Shifting by the parent's movement keeps the next delta in this view's
                    // coordinates.
                    lastTouchY = y - scrollOffset[1]
                    val oldScrollY = scrollY
                    if (overScrollInternal(
                            0, deltaY.toInt(), 0, oldScrollY, 0, getScrollRange(), 0, 0, true
                        ) && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
                    ) {
                        // When a drag is clamped against an edge with no parent, the built-up
                        // velocity is dropped, so releasing there doesn't start a fling.
                        velocityTracker?.clear()
                    }
                    val scrolledDeltaY = scrollY - oldScrollY
                    // Whatever the page didn't scroll is offered to the parent as unconsumed
                    // distance.
                    val unconsumedY = deltaY - scrolledDeltaY
                    scrollConsumed[1] = 0
                    dispatchNestedScroll(
                        0,
                        scrolledDeltaY,
                        0,
                        unconsumedY.toInt(),
                        scrollOffset,
                        ViewCompat.TYPE_TOUCH,
                        scrollConsumed
                    )
                    lastTouchY -= scrollOffset[1]
                    nestedOffsetY += scrollOffset[1]
                }
            }

            // The newest pointer becomes the active one.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerIndex = ev.actionIndex
                lastTouchY = ev.getY(pointerIndex)
                activePointerId = ev.getPointerId(pointerIndex)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(ev)
                // Re-reads Y from whichever pointer is active after onSecondaryPointerUp may have
                // switched it.
                val y = ev.getY(ev.findPointerIndex(activePointerId))
                lastTouchY = y
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = -1
                endTouch()
            }
            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per second, capped at maximumFlingVelocity. It is negated
                // because a finger moving down (positive) scrolls toward the top.
                velocityTracker?.computeCurrentVelocity(1000, maximumFlingVelocity)
                val initialVelocity = velocityTracker?.getYVelocity(activePointerId) ?: 0f
                if (abs(initialVelocity) > minimumFlingVelocity) {
                    // The parent gets the first chance; if it consumes the pre-fling, this view
                    // does not fling.
                    if (!dispatchNestedPreFling(0f, -initialVelocity)) {
                        dispatchNestedFling(0f, -initialVelocity, true)
                        fling(-initialVelocity.toInt())
                    }
                } else {
                    // On a slow release, the page only settles back into range.
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }

                activePointerId = -1
                endTouch()
            }
        }

        velocityTracker?.addMovement(vtev)
        vtev.recycle()
        return super.onTouchEvent(ev)
    }

    open fun onSecondaryPointerUp(ev: MotionEvent) {
        // Reads the index of the pointer that went up from the action bits.
        val pointIndex =
            (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointIndex)
        // The active pointer went up, so continue tracking with the other one
        if (pointerId == activePointerId) {
            // Only indexes 0 and 1 are considered. Example: if index 0 lifts, tracking moves to
            // index 1.
            val newPointIndex = if (pointIndex == 0) 1 else 0
            lastTouchY = ev.getY(newPointIndex)
            activePointerId = ev.getPointerId(newPointIndex)
            // Clearing the tracker keeps speed from the old pointer out of the next fling.
            velocityTracker?.clear()
        }
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // While dragging, the WebView's own over-scroll requests are dropped because onTouchEvent
        // moves the page itself. The method always reports true.
        if (!isDragging) {
            overScrollInternal(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
        }
        return true
    }

    /**
     * Clamps the target position to the scroll range plus any permitted margin. Example: scrollY
     * 1950, deltaY 100, range 2000 and a margin of 0 give 2050, which is clamped to 2000 with
     * clampedY true.
     */
    open fun overScrollInternal(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        val overScrollMode = overScrollMode
        val canScrollHorizontal =
            computeHorizontalScrollRange() > computeHorizontalScrollExtent()
        val canScrollVertical =
            computeVerticalScrollRange() > computeVerticalScrollExtent()
        val overScrollHorizontal = (overScrollMode == OVER_SCROLL_ALWAYS ||
            overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS &&
            canScrollHorizontal)
        val overScrollVertical = (overScrollMode == OVER_SCROLL_ALWAYS ||
            overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS &&
            canScrollVertical)

        var newScrollX = scrollX + deltaX
        val maxX: Int = if (!overScrollHorizontal) {
            0
        } else {
            maxOverScrollX
        }
        var newScrollY = scrollY + deltaY
        val maxY: Int = if (!overScrollVertical) {
            0
        } else {
            maxOverScrollY
        }
        // Allowed scroll bounds, extended by the permitted over-scroll distance
        val left = -maxX
        val right = maxX + scrollRangeX
        val top = -maxY
        val bottom = maxY + scrollRangeY
        var clampedX = false
        if (newScrollX > right) {
            newScrollX = right
            clampedX = true
        } else if (newScrollX < left) {
            newScrollX = left
            clampedX = true
        }
        var clampedY = false
        if (newScrollY > bottom) {
            newScrollY = bottom
            clampedY = true
        } else if (newScrollY < top) {
            newScrollY = top
            clampedY = true
        }
        // When clamped vertically with no fling-type nested parent, the scroller is set to spring
        // back into 0..getScrollRange.
        if (clampedY && !hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scroller.springBack(
                newScrollX, newScrollY, 0, 0, 0, getScrollRange()
            )
        }
        // onOverScrolled receives the clamped position. The method returns true if either axis hit
        // a bound.
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY)
        return clampedX || clampedY
    }

    open fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Resetting lastScrollerY to scrollY makes the first computeScroll step start from the current
     * position.
     */
    open fun setFlingActive(active: Boolean) {
        if (active) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        } else {
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        lastScrollerY = scrollY
        ViewCompat.postInvalidateOnAnimation(this)
    }

    open fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        jsBridge?.notifyNativeMessage(message)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    /**
     * A descendant asking this view not to intercept drops the velocity tracker. onTouchEvent
     * obtains a new one through ensureVelocityTracker.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) {
            recycleVelocityTracker()
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * The typed reference is kept in commonWebChromeClient alongside the installed client.
     */
    open fun initChromeClient() {
        commonWebChromeClient = FileChooserChromeClient(this)
        webChromeClient = commonWebChromeClient
    }

    /**
     * The typed reference is kept so onDetachedFromWindow can cancel statistics events.
     */
    open fun initWebViewClient() {
        commonWebViewClient = StatWebViewClient(this)
        webViewClient = commonWebViewClient as StatWebViewClient
    }

    @Suppress("DEPRECATION")
    open fun initSettings() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 兼容模式：允许从不安全的来源加载图片、媒体等被动内容，脚本等主动内容不加载；
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Remote debugging of page content is enabled only in non-release builds.
        if (!DebugConfig.isRelease()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Zoom is turned off, and neither form data nor passwords are saved.
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.saveFormData = false
        settings.savePassword = false
        settings.allowFileAccess = true
        // 启用 webview 对视口 HTML 元标记的支持
        settings.useWideViewPort = true
        // 将整个页面放到和 WebView 一致的尺寸中
        settings.loadWithOverviewMode = true
        // 在新窗口中打开页面
        settings.javaScriptCanOpenWindowsAutomatically = true

        // Media may start playing without a user gesture.
        settings.mediaPlaybackRequiresUserGesture = false
    }

    companion object {
        private const val TAG_WEB_VIEW = "tag_web_view"
    }
}
