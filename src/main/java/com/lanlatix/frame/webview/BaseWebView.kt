/*
 * Runs a WebView as a vertical nested-scrolling child: drags and flings are tracked here, each
 * scroll step is offered to a nested parent through NestedScrollingChildHelper first, the
 * remainder moves this view, and any leftover is reported back to the parent. Construction calls
 * initView, which builds the scroll state, settings, the bridge from createJsBridge and both
 * clients; childHelper and scroller must exist before any touch or computeScroll call.
 * onInterceptTouchEvent and onTouchEvent share lastTouchY, activePointerId, dragging,
 * nestedOffsetY and one velocity tracker. On lift, a fast enough velocity starts an OverScroller
 * fling that computeScroll advances frame by frame; otherwise the view springs back into range.
 * onDraw clips everything to a rounded rectangle described by radii.
 */
package com.lanlatix.frame.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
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
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.talnero.easysdk.web.view.SPWebView
import kotlin.math.abs
import kotlin.math.absoluteValue
import app.log2.Logger2 as Logger
import app.settings.DebugConfig as AppEnv
import web.CocosWebView
import web.CommonWebChromeClient
import web.CommonWebViewClient
import webcallback.WebViewCallback
import jsbridge.JsBridge
import app.jsbridge.NativeMessage
import app.report.handler.ReportHandler as JSNativeMethod

abstract class BaseWebView : SPWebView, CocosWebView, NestedScrollingChild3 {

    companion object {
        /**
         * Corner radius used for all eight entries of radii until a setRadius method replaces the
         * array.
         */
        private val defaultRadius = ScreenUtil.dpToPx(0f).toFloat()
        /**
         * Marks that no pointer is tracked. It is also compared with findPointerIndex, which
         * returns -1 when an id is not in the event.
         */
        private const val INVALID_POINTER = -1
    }

    /**
     * Records the URL last passed to the loadUrl(String) override; only that overload updates it.
     */
    var loadUrl: String? = null
        private set
    /**
     * Bridge currently exposed to the page; set during construction by initJsBridge and replaced
     * by setJsBridge.
     */
    private var jsBridge: JsBridge? = null
    override var webViewCallback: WebViewCallback? = null
    /**
     * Keeps the exact instance installed as webViewClient, so the detach hook reaches the same
     * client the page uses.
     */
    var commonWebViewClient: CommonWebViewClient? = null
        private set
    var commonWebChromeClient: CommonWebChromeClient? = null
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * After the framework clear, two app databases are deleted by name; exceptions from those
     * deletes are logged and swallowed.
     */
    override fun clearCache(includeDiskFiles: Boolean) {
        super.clearCache(includeDiskFiles)
        try {
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            Logger.d("tag_web_view", "clearCache, e:$e")
        }
    }

    /**
     * Largest vertical scroll offset, floored at 0. For example, range 3000 and extent 1200 give
     * 1800, while range 800 and extent 1200 give 0.
     */
    open val scrollRange: Int
        get() = maxOf(0, computeVerticalScrollRange() - computeVerticalScrollExtent())

    /**
     * Y of the last handled touch, the base for each move's delta; it is shifted by parent offsets
     * so deltas stay correct when the parent moves this view.
     */
    private var lastTouchY = 0f
    private lateinit var childHelper: NestedScrollingChildHelper
    /**
     * True once this view owns the vertical gesture: past touch slop, or a fling was running at
     * ACTION_DOWN. While true, overScrollBy ignores the framework's own scroll requests.
     */
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null
    private var touchSlop = 0
    /**
     * Sum of window offsets applied by the nested parent during the current gesture; added to the
     * velocity-tracking copy of each event so velocity is measured in a stable frame.
     */
    private var nestedOffsetY = 0f
    private lateinit var scroller: OverScroller
    private var minimumFlingVelocity = 0f
    private var maximumFlingVelocity = 0f
    /**
     * Scroller Y from the previous computeScroll frame; the difference is that frame's fling
     * distance.
     */
    private var lastScrollY = 0
    /**
     * Eight values in the order Path.addRoundRect expects: an x and y radius for top-left,
     * top-right, bottom-right, then bottom-left.
     */
    private var radii = floatArrayOf(
        defaultRadius,
        defaultRadius,
        defaultRadius,
        defaultRadius,
        defaultRadius,
        defaultRadius,
        defaultRadius,
        defaultRadius
    )
    /**
     * Reused out-arrays for nested dispatch, where index 1 is the vertical value. scrollOffset
     * receives how far the view moved in the window; scrollConsumed receives how much the parent
     * took.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private var activePointerId = INVALID_POINTER

    /**
     * Runs after the property initializers above. Subclass overrides called from initView run
     * before the subclass's own properties are initialized.
     */
    init {
        initView()
    }

    /**
     * Splits each frame's fling distance: parent pre-scroll, then this view, then parent
     * post-scroll, and stops when distance remains. For example, a 40px step where the parent
     * pre-takes 10, the view moves 25 before reaching the bottom, and the parent then takes 0
     * leaves 5, so the fling stops.
     */
    override fun computeScroll() {
        // No fling is running, so no nested dispatch happens between flings.
        if (scroller.isFinished) {
            return
        }
        scroller.computeScrollOffset()
        val y = scroller.currY
        var unconsumed = y - lastScrollY
        lastScrollY = y
        scrollConsumed[1] = 0
        dispatchNestedPreScroll(0, unconsumed, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)
        unconsumed -= scrollConsumed[1]
        if (unconsumed != 0) {
            val oldY = scrollY
            // Clamped to 0..scrollRange with no over-scroll margin, so the view never passes its
            // content during a fling.
            overScrollInternal(
                0, unconsumed, scrollX, oldY, 0, scrollRange,
                0, 0, false
            )
            // Distance is measured from scrollY because clamping can stop short of the request.
            val overScrolled = scrollY - oldY
            unconsumed -= overScrolled
            // A parent adds its share to this array instead of overwriting it, so the array must
            // start at zero.
            scrollConsumed[1] = 0
            dispatchNestedScroll(
                0, 0, 0, unconsumed, scrollOffset,
                ViewCompat.TYPE_NON_TOUCH, scrollConsumed
            )
            unconsumed -= scrollConsumed[1]
        }
        if (unconsumed != 0) {
            // Nothing left to take the remaining distance, so the fling ends here
            stopFling()
        }
        // Keeps frames coming while the scroller runs; after abortAnimation the scroller reports
        // finished, which ends the loop.
        if (!scroller.isFinished) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Abandons the scroller mid-flight and closes the non-touch nested scroll opened by
     * setFlinging.
     */
    open fun stopFling() {
        scroller.abortAnimation()
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    override fun dispatchNestedFling(
        velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Four-argument nested calls are forwarded as TYPE_TOUCH.
     */
    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH
        )
    }

    /**
     * Registers a native handler on the current bridge; does nothing when no bridge is set.
     */
    open fun callMethod(method: JSNativeMethod<*, *>) {
        jsBridge?.registerMethod(method)
    }

    /**
     * Removes the previous interface name first so the page is not left with the old object, then
     * exposes the new bridge and runs the attach hook. Injected objects become visible to
     * JavaScript on the next page load.
     */
    open fun setJsBridge(bridge: JsBridge) {
        val oldName = jsBridge?.interfaceName
        if (!oldName.isNullOrEmpty()) {
            removeJavascriptInterface(oldName)
        }
        this@BaseWebView.jsBridge = bridge
        addJavascriptInterface(bridge, bridge.interfaceName)
        onJsBridgeAttached(bridge)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    /**
     * Finishes a touch gesture after its velocity has been read: clears dragging, releases the
     * tracker and closes the touch-type nested scroll.
     */
    open fun endDrag() {
        dragging = false
        recycleVelocityTracker()
        stopNestedScroll()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    /**
     * Starts the scroller at the current position with vertical velocity only, unbounded in Y with
     * an over-fling of half the height. A positive velocity raises scrollY. Clamping to the
     * content happens per frame in computeScroll.
     */
    open fun fling(velocityY: Int) {
        val height = height
        scroller.fling(
            scrollX, scrollY, 0, velocityY, 0, 0,
            Int.MIN_VALUE, Int.MAX_VALUE, 0, height / 2
        )
        setFlinging(true)
    }

    /**
     * initScrollState runs first because childHelper and scroller are lateinit and are used by the
     * later steps and by the touch code.
     */
    fun initView() {
        initScrollState()
        initSettings()
        initJsBridge()
        initWebViewClient()
        initChromeClient()
    }

    /**
     * Creates the bridge through the subclass and exposes it under the bridge's own interface
     * name.
     */
    fun initJsBridge() {
        val bridge = createJsBridge()
        this.jsBridge = bridge
        addJavascriptInterface(bridge, bridge.interfaceName)
        onJsBridgeAttached(bridge)
    }

    /**
     * Stores the URL before loading, so loadUrl already holds it while the page starts.
     */
    override fun loadUrl(url: String) {
        this.loadUrl = url
        super.loadUrl(url)
    }

    /**
     * Gives each gesture an empty tracker, obtaining one if none exists, so samples from a
     * previous gesture do not affect the new velocity.
     */
    open fun resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        } else {
            velocityTracker?.clear()
        }
    }

    /**
     * Must create childHelper before setting isNestedScrollingEnabled, since that setter delegates
     * to it. OVER_SCROLL_NEVER makes overScrollInternal drop every over-scroll margin. The fling
     * velocity limits are in pixels per second.
     */
    open fun initScrollState() {
        childHelper = NestedScrollingChildHelper(this)
        setOverScrollMode(OVER_SCROLL_NEVER)
        isNestedScrollingEnabled = true
        scroller = OverScroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minimumFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
        maximumFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
    }

    /**
     * This is the framework's own scroll path. While dragging, the touch code moves the view
     * itself, so these requests are dropped. It reports true in every case.
     */
    public override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int,
        scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        if (!dragging) {
            overScrollInternal(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent
            )
        }
        return true
    }

    /**
     * Obtains a tracker only when none exists, keeping samples already collected.
     */
    open fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Notifies the client after the framework detach, passing originalUrl.
        commonWebViewClient?.onWebViewDetached(this, originalUrl)
    }

    /**
     * The clip rectangle uses scroll coordinates because the canvas is translated by the scroll.
     * For example, with scrollY 500 and height 800 the rect spans 500 to 1300, exactly the visible
     * window, so the corners stay fixed while content moves.
     */
    override fun onDraw(canvas: Canvas) {
        val clipPath = Path()
        clipPath.addRoundRect(
            RectF(
                scrollX.toFloat(),
                scrollY.toFloat(),
                (scrollX + measuredWidth).toFloat(),
                (scrollY + measuredHeight).toFloat()
            ),
            radii, Path.Direction.CW
        )
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        // Once dragging, every move is taken from child views without further checks.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true
        }
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val y = ev.y
                lastTouchY = y
                activePointerId = ev.getPointerId(0)
                resetVelocityTracker()
                velocityTracker?.addMovement(ev)
                scroller.computeScrollOffset()
                // Touching while a fling is still running claims the gesture at once.
                dragging = !scroller.isFinished
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {
                val touchPointerId = activePointerId
                if (touchPointerId == INVALID_POINTER) {
                    return dragging
                }
                val pointerIndex = ev.findPointerIndex(touchPointerId)
                if (pointerIndex == INVALID_POINTER) {
                    Logger.d("tag_web_view", "Invalid pointerId:$touchPointerId in onInterceptTouchEvent")
                    return dragging
                }
                val y = ev.getY(pointerIndex)
                // Drags start only after moving past slop, and only when the framework's nested
                // axes, read through super because the override always reports vertical, show no
                // vertical nested scroll in progress.
                if (abs(y - lastTouchY) > touchSlop && super.getNestedScrollAxes() and ViewCompat.SCROLL_AXIS_VERTICAL == 0) {
                    dragging = true
                    lastTouchY = y
                    ensureVelocityTracker()
                    velocityTracker?.addMovement(ev)
                    nestedOffsetY = 0f
                    // Stops ancestors from stealing the rest of this gesture.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragging = false
                activePointerId = INVALID_POINTER
                recycleVelocityTracker()
                // springBack returns true only when an animation back into 0..scrollRange was
                // started, so a frame is requested only then.
                if (scroller.springBack(scrollX, scrollY, 0, 0, 0, scrollRange)) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                stopNestedScroll()
            }

            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(ev)
        }
        // Returning true routes the remaining events to onTouchEvent instead of child views.
        return dragging
    }

    /**
     * Feeds an offset copy of each event to the velocity tracker while passing the raw event to
     * the WebView, and always returns the WebView's result.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        ensureVelocityTracker()
        val vtev = MotionEvent.obtain(ev)
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0f
        }
        vtev.offsetLocation(0f, nestedOffsetY)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Touching during a fling catches it: the fling stops and the gesture is claimed
                // immediately.
                dragging = !scroller.isFinished
                if (dragging) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (!scroller.isFinished) {
                    stopFling()
                }
                lastTouchY = ev.y
                activePointerId = ev.getPointerId(0)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            // The newest finger becomes the active one; lastTouchY is re-based so the switch does
            // not cause a jump.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                lastTouchY = ev.getY(index)
                activePointerId = ev.getPointerId(index)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                handlePointerUp(ev)
                // Re-reads the active pointer's Y after any reassignment so the next delta starts
                // from that finger.
                lastTouchY = ev.getY(ev.findPointerIndex(activePointerId))
            }

            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                // The active pointer is missing from this event, so this view does no scrolling
                // and the event goes straight to the WebView.
                if (activePointerIndex == INVALID_POINTER) {
                    Logger.d("tag_web_view", "Invalid pointerId:$activePointerId in onTouchEvent")
                    velocityTracker?.addMovement(vtev)
                    vtev.recycle()
                    return super.onTouchEvent(ev)
                }
                val y = ev.getY(activePointerIndex)
                // Positive when the finger moves up. For example, lastTouchY 500 and y 470 give
                // 30, which scrolls content down.
                var deltaY = (lastTouchY - y)
                if (dispatchNestedPreScroll(
                        0,
                        deltaY.toInt(),
                        scrollConsumed,
                        scrollOffset,
                        ViewCompat.TYPE_TOUCH
                    )
                ) {
                    // The parent moves first. If it takes 12 of 30, only 18 is left for this view,
                    // and its window movement is added to nestedOffsetY.
                    deltaY -= scrollConsumed[1]
                    nestedOffsetY += scrollOffset[1]
                }

                if (!dragging && deltaY.absoluteValue > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    dragging = true
                    // The slop is subtracted on the first crossing so content does not jump. For
                    // example, with slop 16, a delta of 30 becomes 14.
                    deltaY = if (deltaY > 0) {
                        deltaY - touchSlop
                    } else {
                        deltaY + touchSlop
                    }
                }
                if (dragging) {
                    // The view moved in the window by scrollOffset[1], so the finger's
                    // view-relative Y is shifted by the same amount.
                    lastTouchY = y - scrollOffset[1]
                    val oldY = scrollY
                    val range = scrollRange
                    if (overScrollInternal(0, deltaY.toInt(), 0, oldY, 0, range, 0, 0, true)
                        && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
                    ) {
                        // When pressing against an edge with no parent, earlier samples are
                        // dropped so a later lift does not fling from motion that scrolled
                        // nothing.
                        velocityTracker?.clear()
                    }
                    val scrolledDeltaY = scrollY - oldY
                    // For example, with delta 18 and only 10px of room left, the view scrolls 10
                    // and the remaining 8 is offered to the parent.
                    val unconsumedY = deltaY - scrolledDeltaY
                    scrollConsumed[1] = 0
                    dispatchNestedScroll(
                        0, scrolledDeltaY, 0, unconsumedY.toInt(),
                        scrollOffset, ViewCompat.TYPE_TOUCH, scrollConsumed
                    )
                    lastTouchY -= scrollOffset[1]
                    nestedOffsetY += scrollOffset[1]
                }
            }

            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per second, capped at the maximum, and negated below
                // because an upward finger gives negative velocity but must raise scrollY.
                velocityTracker?.computeCurrentVelocity(1000, maximumFlingVelocity)
                val yVelocity = velocityTracker?.getYVelocity(activePointerId) ?: 0f
                if (abs(yVelocity) > minimumFlingVelocity) {
                    // The parent may take the whole fling; if it does not, the parent is told
                    // about the fling and this view flings itself.
                    if (!dispatchNestedPreFling(0F, -yVelocity)) {
                        dispatchNestedFling(0f, -yVelocity, true)
                        fling(-yVelocity.toInt())
                    }
                } else {
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, scrollRange)) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = INVALID_POINTER
                endDrag()
            }

            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    if (scroller.springBack(scrollX, scrollY, 0, 0, 0, scrollRange)) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
                activePointerId = INVALID_POINTER
                endDrag()
            }
        }
        // The offset copy is fed to the tracker, then released. After endDrag there is no tracker,
        // so the lifting event is not recorded.
        velocityTracker?.addMovement(vtev)
        vtev.recycle()
        return super.onTouchEvent(ev)
    }

    /**
     * Nulling the field lets ensureVelocityTracker and resetVelocityTracker obtain a fresh tracker
     * later.
     */
    open fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Opens or closes the non-touch nested scroll used by computeScroll. lastScrollY is seeded
     * with scrollY, where the scroller started, so the first frame's delta is that frame's
     * distance. The invalidate triggers computeScroll.
     */
    open fun setFlinging(flinging: Boolean) {
        if (flinging) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        } else {
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        lastScrollY = scrollY
        ViewCompat.postInvalidateOnAnimation(this)
    }

    open fun initSettings() {
        val webSettings = settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        // WebSettings.LOAD_CACHE_ELSE_NETWORK可支持在無網狀態下訪問本地緩存
        // WebSettings.LOAD_CACHE_ONLY表示只訪問本地緩存
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // 支持http圖片/媒體，不加載http腳本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Remote debugging of page contents is switched on only when isRelease() is false.
        if (!AppEnv.isRelease() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // 不展示縮放控件
        webSettings.setBuiltInZoomControls(false)
        webSettings.setSupportZoom(false)
        // Form data and passwords entered in pages are not stored by the WebView.
        webSettings.saveFormData = false
        webSettings.savePassword = false
        webSettings.allowFileAccess = true
        webSettings.useWideViewPort = true
        // With a wide viewport, pages are laid out at their viewport width and zoomed out to fit
        // the screen width.
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
    }

    open fun initWebViewClient() {
        commonWebViewClient = CommonWebViewClient(this)
        // Installs the very instance kept in the field, so commonWebViewClient and webViewClient
        // always match here.
        webViewClient = commonWebViewClient!!
    }

    open fun initChromeClient() {
        commonWebChromeClient = CommonWebChromeClient(this)
        webChromeClient = commonWebChromeClient!!
    }

    // A child taking over the touch stream ends the velocity tracking here
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) {
            recycleVelocityTracker()
        }
        // Still forwarded so ancestors also stop intercepting.
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Passes the message to the page through the bridge; does nothing without a bridge.
     */
    open fun <T> sendNativeMessage(message: NativeMessage<T>) {
        jsBridge?.notifyNativeMessage(message)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Delegates to the helper, which is why initScrollState creates the helper first.
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun getWebView(): WebView {
        return this
    }

    fun setRadius(radius: Float) {
        // Changes only the array; the new shape appears on the next draw.
        radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }

    fun setRadius(radius1: Float, radius2: Float) {
        // radius1 rounds the top-left and top-right corners, and radius2 rounds the bottom-right
        // and bottom-left corners.
        radii = floatArrayOf(
            radius1,
            radius1,
            radius1,
            radius1,
            radius2,
            radius2,
            radius2,
            radius2
        )
    }

    fun setRadiusArray(radiusArray: Array<Float>) {
        // Only arrays of size 1 or 2 change radii. For example, [8f] rounds every corner by 8,
        // [8f, 0f] rounds only the top, and arrays of 3 or more are ignored.
        if (radiusArray.isEmpty()) {
            return
        }
        if (radiusArray.size == 1) {
            setRadius(radiusArray[0])
        } else if (radiusArray.size == 2) {
            setRadius(radiusArray[0], radiusArray[1])
        }
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    /**
     * The base implementation intercepts no URL.
     */
    override fun shouldInterceptUrl(url: String): Boolean {
        return false
    }

    open fun handlePointerUp(ev: MotionEvent) {
        // The lifted pointer's index comes from the action bits, masked then shifted.
        val pointerIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            // TODO: Make this decision more intelligent.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastTouchY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
            velocityTracker?.clear()
        }
    }

    /**
     * Applies the scroll delta clamped to the scroll range plus the allowed over-scroll,
     * and returns whether either axis was clamped.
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
        // Over-scroll margins apply per axis according to overScrollMode; with OVER_SCROLL_NEVER
        // from initScrollState, both margins are zero.
        val overScrollMode = overScrollMode
        val canScrollHorizontal =
            computeHorizontalScrollRange() > computeHorizontalScrollExtent()
        val canScrollVertical = computeVerticalScrollRange() > computeVerticalScrollExtent()
        val overScrollHorizontal = overScrollMode == OVER_SCROLL_ALWAYS ||
                overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal
        val overScrollVertical = overScrollMode == OVER_SCROLL_ALWAYS ||
                overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical
        var newScrollX = scrollX + deltaX
        var overScrollX = maxOverScrollX
        if (!overScrollHorizontal) {
            overScrollX = 0
        }
        var newScrollY = scrollY + deltaY
        var overScrollY = maxOverScrollY
        if (!overScrollVertical) {
            overScrollY = 0
        }
        // Bounds include the margins. For example, with range 1800, no margin, scrollY 1790 and
        // delta 30, 1820 is clamped to 1800 and clampedY is true.
        val left = -overScrollX
        val right = overScrollX + scrollRangeX
        val top = -overScrollY
        val bottom = overScrollY + scrollRangeY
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
        if (clampedY && !hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            // Without a non-touch parent, the scroller is asked to spring back within
            // 0..scrollRange from the clamped position.
            scroller.springBack(newScrollX, newScrollY, 0, 0, 0, scrollRange)
        }
        // Callers measure the actual movement by reading scrollY after this call.
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY)
        return clampedX || clampedY
    }

    override fun getNestedScrollAxes(): Int {
        // Always reports vertical, which is why onInterceptTouchEvent reads super's value to learn
        // the real state.
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Called during construction, before the subclass's own properties are initialized.
     */
    abstract fun createJsBridge(): JsBridge

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Runs after each attach, both the initial bridge and every setJsBridge.
     */
    open fun onJsBridgeAttached(jsBridge: JsBridge) {}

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

    /**
     * The parent adds the distance it consumed into consumed[1]; callers clear that entry first.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray,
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
     * Single-argument form used for touch gestures.
     */
    override fun startNestedScroll(axes: Int): Boolean = startNestedScroll(axes,ViewCompat.TYPE_TOUCH)
}
