/*
 * Loads an image url into the drawee view at a size matched to the view. setImageUrl and its
 * variants wrap the url in a ResizeLoader and hand it to setImageUriWithReady. That method runs
 * the loader at once when the url is empty or a size is known; otherwise it parks the loader in
 * readyListener until the pre-draw listener sees a measured size. ResizeLoader passes the url and
 * the resolved width and height through a1.d_2.a.a, builds a request and swaps in a new
 * controller, unless that url is already loaded. controllerListener feeds results back into the
 * loaded flag, the aspect ratio and any ImageLoadListener.
 */
package com.lanlatix.frame.commonui.fresco

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.lanlatix.frame.aab.util.ResourceUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import sl.b_2
import sl.d_2
import xk.q_2
import yl.f_2

open class NetworkImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    /**
     * Pending ready callback. Only the most recent one is kept, and it is cleared after it runs
     * once and on detach.
     */
    private var readyListener: ReadyListener? = null
    private var loadListener: ImageLoadListener? = null
    /**
     * Last url handed to a request. It is compared with the next resized url to avoid reloading
     * the same image, and it appears in failure logs.
     */
    private var url: String? = null
    /**
     * Set by a success callback and reset whenever ResizeLoader starts a request, so a pending or
     * failed resize load never counts as loaded.
     */
    private var loaded = false
    /**
     * Read only by ResizeLoader when it builds a request, like disableMemoryCache, so both setters
     * must run before the url is set.
     */
    private var forceStaticImage = false
    /**
     * Read in the controller callbacks. When true, the view's aspect ratio follows the image; for
     * example, 800 by 400 gives 2.0.
     */
    private var aspectRatioEnabled = false
    private var disableMemoryCache = false

    /**
     * Last sizes found by resolveWidth and resolveHeight. hasKnownSize reads them to decide
     * whether a new loader can run without waiting for layout.
     */
    @JvmField
    protected var width = 0
    @JvmField
    protected var height = 0

    /**
     * Attached to every controller built here; it is the only path that updates loaded,
     * aspectRatio and loadListener after a request.
     */
    private val controllerListener: uk.b_2<f_2> = object : uk.b_2<f_2>() {
        // Reports failure to loadListener and logs only when a url has been recorded.
        override fun c(id: String?, throwable: Throwable?) {
            loadListener?.onFailure()
            if (!url.isNullOrEmpty()) {
                j3.c_2.d("NetworkImageView", "controllerListener, url:$url, load failed, throwable:$throwable")
            }
        }

        // Marks the current url as loaded, so a repeat of the same resized url is skipped, and
        // reports success.
        override fun b(id: String, imageInfo: f_2?, animatable: Animatable?) {
            loaded = true
            loadListener?.onSuccess()
            if (null != imageInfo && aspectRatioEnabled) {
                aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            }
        }

        // Applies the same aspect ratio update without touching loaded or loadListener.
        override fun a(id: String?, imageInfo: f_2?) {
            super.a(id, imageInfo)
            if (null != imageInfo && aspectRatioEnabled) {
                aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            }
        }
    }

    /**
     * Waits for a measured, non-zero size, then unregisters itself and runs the pending loader
     * once. It always returns true so the frame is still drawn.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (readyListener == null) {
                "OnPreDrawListener, url:$url, listener is null"
                return true
            }
            // A zero in either dimension keeps it registered, waiting for a later pass.
            if (measuredHeight != 0 && measuredWidth != 0) {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                }
                readyListener?.onReady()
                // Cleared after running so a later pre-draw cannot run the same loader twice.
                readyListener = null
            }
            return true
        }
    }

    interface ImageLoadListener {
        fun onSuccess()
        fun onFailure()
    }

    interface ReadyListener {
        fun onReady()
    }

    /**
     * Deferred load step that holds everything needed to build the request until the view's size
     * can be resolved.
     */
    private class ResizeLoader(
        private val url: String?, private val view: NetworkImageView, private val force: Boolean, private val options: d_2?, private val overlayResId: Int
    ) : ReadyListener {

        override fun onReady() {
            // A null or empty result ends the load with nothing changed on the view.
            val optUrl = a1.d_2.a.a(url, view.resolveWidth(), view.resolveHeight())
            if (optUrl.isNullOrEmpty()) {
                "getResizeImgUrl, url:$url, optUrl is null"
                return
            }
            // Skips the reload when this exact url has already loaded, unless force is set.
            if (force || !view.matchesLoadedUrl(optUrl)) {
                "getResizeImgUrl, url:$url, optUrl:$optUrl"
                view.url = optUrl
                // Reset before the request starts so that matchesLoadedUrl stays false until this
                // load succeeds.
                view.loaded = false
                val builder = ImageRequestBuilder.newBuilderWithSource(lk.c_2.n(optUrl))
                // Explicit options win. Otherwise the measured size is passed on, but only on API
                // 21 and up and only when both sides are positive; for example, 0 by 200 adds
                // nothing.
                if (options != null) {
                    builder.E(options)
                } else {
                    val requestWidth = view.measuredWidth
                    val requestHeight = view.measuredHeight
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && requestWidth > 0 && requestHeight > 0) {
                        builder.E(d_2(requestWidth, requestHeight))
                    }
                }

                // Zero or a negative id means no overlay.
                if (overlayResId > 0) {
                    val overlay = b1.a_2(view.context, overlayResId, 2)
                    builder.A(overlay)
                }
                builder.x(b_2.b().o(view.forceStaticImage).a())
                if (view.disableMemoryCache) builder.b()
                // The current controller is passed into the builder and the result replaces it,
                // with controllerListener attached to report back.
                val controller = pk.c_2.h().C(builder.a())
                    .b(view.controller)
                    .B(view.controllerListener)
                    .z(true)
                    .a()
                view.controller = controller
            } else {
                "getResizeImgUrl, optUrl:$optUrl, has loaded"
            }
        }
    }

    companion object

    /**
     * Loads the uri as given, with no resize step and no already-loaded check. It records url for
     * logging but leaves loaded as it is.
     */
    private fun loadUri(uri: Uri?, callerContext: Any?, overlayResId: Int) {
        url = uri.toString()
        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        if (overlayResId > 0) {
            val overlay = b1.a_2(context, overlayResId, 2)
            builder.A(overlay)
        }
        val request = builder.a()
        controller = pk.c_2.h().C(request)
            .b(controller)
            .B(controllerListener)
            .z(true)
            .a()
    }

    private fun setImageUriWithResize(uri: Uri?, resizeOptions: d_2?, overlayResId: Int, force: Boolean) {
        "setImageURIWithResizeOpt,uri:$uri,options:$resizeOptions"
        // A null or empty uri bypasses the ready wait and goes straight to setImageURI with an
        // empty string.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            setImageURI("")
            return
        }
        val transUrl = uri.toString()
        setImageUriWithReady(transUrl, ResizeLoader(transUrl, this, force, resizeOptions, overlayResId))
    }

    open fun setImageUriWithReady(url: String?, listener: ReadyListener?) {
        if (listener == null) {
            "setViewListener, url:$url, listener is null"
            return
        }
        // With an empty url or an already known size the listener runs at once, otherwise it waits for the next pre-draw
        if (TextUtils.isEmpty(url) || hasKnownSize()) {
            listener.onReady()
        } else {
            // Replaces any pending loader, so of two calls made before layout only the later url
            // is loaded.
            readyListener = listener
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        }
    }

    /**
     * Draws the current drawable of hierarchy.f() at the view's size, or at its intrinsic size
     * when either side is zero.
     */
    open fun getBitmap(): Bitmap {
        val drawable: Drawable = hierarchy.f().current
        return drawableToBitmap(drawable, getWidth(), getHeight())
    }

    /**
     * Dropping the pending loader cancels a load that is still waiting for a size when the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        readyListener = null
    }

    /**
     * Falls back to the parent when the view itself yields no positive height, and stores the
     * result for hasKnownSize. For example, an unlaid view whose layout params height is
     * MATCH_PARENT (-1) takes its parent's height, say 300.
     */
    open fun resolveHeight(): Int {
        var view: View = this
        var finalHeight = getViewHeight(view)
        if (finalHeight <= 0) {
            val parentView = parent as? View
            if (parentView != null) {
                view = parentView
                finalHeight = getViewHeight(view)
            }
        }
        height = finalHeight
        return finalHeight
    }


    /**
     * Same lookup as resolveHeight, for width. The stored value may still be zero or negative when
     * the parent gives no size either.
     */
    open fun resolveWidth(): Int {
        var view: View = this
        var finalWidth = getViewWidth(view)
        if (finalWidth <= 0) {
            val parentView = parent as? View
            if (parentView != null) {
                view = parentView
                finalWidth = getViewWidth(view)
            }
        }
        width = finalWidth
        return finalWidth
    }

    /**
     * Any exception from the drawable lookup or the hierarchy call is caught and ignored.
     */
    open fun setDefaultImageResId(resId: Int) {
        try {
            hierarchy.z(
                ResourceUtils.getDrawable(resId),
                q_2.b_2.c
            )
        } catch (e: Exception) {
        }
    }

    open fun setDisableMemoryCache(disable: Boolean) {
        disableMemoryCache = disable
    }

    /**
     * As with setDefaultImageResId, any exception is caught and ignored.
     */
    open fun setFailureImage(resId: Int) {
        try {
            hierarchy.x(
                ResourceUtils.getDrawable(resId),
                q_2.b_2.c
            )
        } catch (e: Exception) {
        }
    }

    open fun setForceStaticImage(force: Boolean) {
        forceStaticImage = force
    }

    /**
     * Sets the flag before loading so this load's callbacks already see it. The flag stays set for
     * later loads.
     */
    fun setImageURI(uri: Uri?, enabled: Boolean) {
        this.aspectRatioEnabled = enabled
        setImageURI(uri)
    }

    /**
     * Resize path with no options or overlay. force reloads even when this url is already loaded.
     */
    open fun setImageUrl(url: String?, force: Boolean = false) {
        setImageUrlWithResizeOpt(url, null, 0, force)
    }

    open fun setImageUrlWithResizeOpt(url: String?, resizeOptions: d_2?, overlayResId: Int = 0, force: Boolean = false) {
        setImageUriWithResize(url?.let { Uri.parse(it) }, resizeOptions, overlayResId, force)
    }

    /**
     * Here the int is passed on as the overlay resource id.
     */
    open fun setImageUrl(url: String?, resId: Int) {
        setImageUrlWithResizeOpt(url, null, resId)
    }

    /**
     * With no rounding params, false leaves the hierarchy untouched and true creates and installs
     * circle params. Existing params are changed in place.
     */
    open fun setIsAsCircle(asCircle: Boolean) {
        val hierarchy = hierarchy ?: return
        var params = hierarchy.q()
        if (params == null) {
            if (asCircle) {
                params = RoundingParams()
                params.r(asCircle)
                hierarchy.C(params)
            }
        } else {
            params.r(asCircle)
        }
    }

    open fun setProgressBarImage(drawable: Drawable?) {
        try {
            hierarchy.B(drawable, q_2.b_2.c)
        } catch (e: Exception) {
        }
    }

    open fun setProgressBarImage(resId: Int) {
        try {
            val drawable = ResourceUtils.getDrawable(resId)
            setProgressBarImage(drawable)
        } catch (e: Exception) {
        }
    }

    /**
     * Every Uri load through the drawee API goes through loadUri with no overlay, so it skips the
     * resize and ready steps.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        loadUri(uri, callerContext, 0)
    }

    /**
     * The listener is kept in a field, so it also receives results of later loads until it is
     * replaced.
     */
    open fun setImageUrl(url: String?, listener: ImageLoadListener) {
        loadListener = listener
        setImageUrl(url)
    }

    /**
     * A BitmapDrawable that has a bitmap is returned as that bitmap without drawing. Other
     * drawables are drawn into a new ARGB_8888 bitmap at the given size when both sides are
     * positive, otherwise at their intrinsic size.
     */
    open fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        var bitmap: Bitmap
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Tries the laid-out height, then the measured height, then the layout params height. That
     * last value may be MATCH_PARENT (-1) or WRAP_CONTENT (-2), which callers treat as unknown
     * because they test for values above zero.
     */
    open fun getViewHeight(view: View): Int {
        // might not be laid out so value is 0
        var height = view.height
        // view not measured(maybe not rendered), should try to use measured height
        if (height <= 0) {
            height = view.measuredHeight
            if (height <= 0) {
                height = if (view.layoutParams != null) view.layoutParams.height else 0
            }
        }
        return height
    }

    /**
     * Same order as getViewHeight, for width.
     */
    open fun getViewWidth(view: View): Int {
        // might not be laid out so value is 0
        var width = view.width
        // view not measured(maybe not rendered), should try to use measured width
        if (width <= 0) {
            width = view.measuredWidth
            if (width <= 0) {
                width = if (view.layoutParams != null) view.layoutParams.width else 0
            }
        }
        return width
    }

    /**
     * True when the stored width and height are both positive, when the current width and the
     * stored height are both positive, or when both layout params sizes are positive.
     */
    private fun hasKnownSize(): Boolean {
        return width > 0 && height > 0 || getWidth() > 0 && height > 0 || layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0
    }

    /**
     * True only after a success callback for exactly this url string.
     */
    private fun matchesLoadedUrl(url: String?): Boolean = loaded && url == this.url
}
