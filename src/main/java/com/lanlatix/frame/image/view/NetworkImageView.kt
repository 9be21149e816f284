/*
 * Displays network images through Fresco's SimpleDraweeView. Before requesting an image, it asks
 * the image service for a URL sized to the view. loadResizedImage waits, through runWhenSized,
 * until a usable size exists, then builds an ImageRequest with resize, decode and postprocessor
 * options and installs a new controller. The shared controllerListener marks the URL as loaded,
 * applies the aspect ratio and limits animation playback with loopCount and playToFrame. Rounding
 * params from the hierarchy drive both the clip path computed in onMeasure and the border stroke
 * drawn in onDraw.
 */
package com.lanlatix.frame.image.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.doOnPreDraw
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.image.getImageService
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.alrivio.frame.image.R
import app.settings.DebugConfig
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import transform.ResizeTransformation

open class NetworkImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle) {
    /**
     * runWhenSized invokes this once the view has a size that can be measured, either right away
     * or on the first pre-draw.
     */
    interface ResizeCallback {
        fun onSized()
    }


    interface ImageListener {

    }

    interface AnimationListener {

    }


    /**
     * viewWidth and viewHeight are caches that updateViewWidth and updateViewHeight write. They
     * may hold a parent's size, or a negative layout-param constant such as MATCH_PARENT.
     */
    var viewWidth = 0
        protected set

    var viewHeight = 0
        protected set


    /**
     * imageUrl and urlLoaded together tell isUrlLoaded whether the current URL finished loading.
     * Each new request resets urlLoaded, and onFinalImageSet sets it back to true.
     */
    protected var imageUrl: String? = null
    protected var urlLoaded = false

    /**
     * This flag is read only while a request is being built, so changing it affects only later
     * loads.
     */
    private var forceStaticImage = false

    var keepAspectRatio = false
        private set

    private var disableMemoryCache = false

    protected var animatedDrawable: AnimatedDrawable2? = null
    protected var currentLoop = 0

    protected var clipPath: Path? = null
    protected var borderPaint: Paint? = null

    /**
     * -1 turns each limit off. loopCount stops an animation after that many full passes, and
     * playToFrame stops it near a given frame index. Both are read from XML attributes or set
     * through their setters.
     */
    private var loopCount = -1
    private var playToFrame = -1

    init {
        readAttributes(context, attrs)
    }

    /**
     * Builds the clip and border outline from the current measured size. A circle-rounded
     * hierarchy gives a centred circle whose radius is half the shorter side: at 200x100 the
     * centre is (100,50) and the radius is 50. Otherwise, per-corner radii give a rounded rect
     * over the full bounds. It returns null when there are no rounding params and no radii.
     */
    private fun getPath(): Path? {
        val hierarchy = hierarchy ?: return null
        val params = hierarchy.roundingParams
        if (params != null && params.roundAsCircle) {
            return Path().apply {
                val radius = if (measuredHeight > measuredWidth) measuredWidth.div(2) else measuredHeight.div(
                    2
                )
                addCircle(measuredWidth / 2f, measuredHeight / 2f, radius.toFloat(), Path.Direction.CW)
            }
        } else if (hierarchy != null) {
            val params = hierarchy.roundingParams
            if (params != null) {
                val floatArray = params.cornersRadii
                if (floatArray != null) {
                    return Path().apply {
                        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
                        addRoundRect(rectF, floatArray, Path.Direction.CW)
                    }
                }
            }
        }
        return null
    }

    /**
     * Takes a snapshot of whatever the top-level drawable is showing now, sized to the view's
     * laid-out width and height.
     */
    open val bitmap: Bitmap?
        get() {
            val drawable = hierarchy.topLevelDrawable.current
            return drawableToBitmap(drawable, width, height)
        }

    /**
     * Falls back from laid-out height to measured height to layout-param height. A view that is
     * not laid out yet and uses MATCH_PARENT returns -1 here, which makes updateViewHeight try the
     * parent.
     */
    open fun getViewHeight(v: View): Int {
        var height = v.height
        if (height <= 0) {
            height = v.measuredHeight
        }
        if (height <= 0) {
            val lp = v.layoutParams
            if (lp != null) {
                height = lp.height
            }
        }
        return height
    }

    open fun getViewWidth(v: View): Int {
        var width = v.width
        if (width <= 0) {
            width = v.measuredWidth
        }
        if (width <= 0) {
            val lp = v.layoutParams
            if (lp != null) {
                width = lp.width
            }
        }
        return width
    }

    /**
     * runWhenSized uses this to decide whether onSized can run immediately or must wait for the
     * pre-draw pass.
     */
    fun hasValidSize(): Boolean {
        return viewWidth > 0 && viewHeight > 0 || width > 0 && viewHeight > 0 || (layoutParams != null
                && layoutParams.width > 0 && layoutParams.height > 0)
    }


    /**
     * The result is true only after onFinalImageSet has fired for exactly this URL string.
     */
    fun isUrlLoaded(url: String?): Boolean = urlLoaded && url == imageUrl


    /**
     * In the layout editor this returns early, so previews keep the -1 defaults. The TypedArray
     * must be recycled after its values are read.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.NetworkImageView, 0, 0)
        loopCount = attributes.getInt(R.styleable.NetworkImageView_loopCount, -1)
        playToFrame = attributes.getInt(R.styleable.NetworkImageView_playToFrame, -1)
        attributes.recycle()
    }

    /**
     * Loads a URI directly, without asking the image service for a resized URL. setImageURI routes
     * here with maxBitmapSize 0, so no postprocessor is added on that path.
     */
    fun loadImage(uri: Uri?, callerContext: Any?, maxBitmapSize: Int) {
        imageUrl = uri.toString()
        urlLoaded = false
        if (uri == null) {
            super.setImageURI(null as Uri?, callerContext)
            return
        }
        //uri不为null的情况;
        val imgRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri).apply {
            // ResizeTransformation is attached only when a positive cap is given.
            if (maxBitmapSize > 0)
                setPostprocessor(ResizeTransformation(context, maxBitmapSize, 2))
            setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(forceStaticImage).build())

        }.build()
        // setOldController lets Fresco reuse the existing controller instance. The caller context
        // is set only when one is given.
        val controller = Fresco.newDraweeControllerBuilder().apply {
            if (callerContext != null) setCallerContext(callerContext)
        }
            .setImageRequest(imgRequestBuilder)
            .setOldController(controller)
            .setControllerListener(controllerListener)
            .setAutoPlayAnimations(true).build()
        setController(controller)
    }


    /**
     * setImageUrl overloads funnel into this method, and it parses the URL string once.
     */
    open fun setImageUrlWithResizeOpt(
        url: String?,
        options: ResizeOptions?,
        maxBitmapSize: Int = 0,
        isMagicChat: Boolean = false
    ) {
        loadResizedImage(if (url != null) Uri.parse(url) else null, options, maxBitmapSize, isMagicChat)
    }

    open fun setImageUrl(url: String?, maxBitmapSize: Int) {
        setImageUrlWithResizeOpt(url, null, maxBitmapSize, false)
    }

    open fun setImageUrl(url: String?, isMagicChat: Boolean = false) {
        setImageUrlWithResizeOpt(url, null, 0, isMagicChat)
    }


    open fun setImageUrl(url: String?, listener: ImageListener) {
        setImageUrl(url, false)
    }

    /**
     * Null or empty URIs skip the sizing path and fall back to setImageURI with an empty string.
     * Otherwise the request is deferred until the view has a size, because the service's resize
     * URL depends on that size.
     */
    fun loadResizedImage(uri: Uri?, options: ResizeOptions?, size: Int, isMagicChat: Boolean) {
        if (DebugConfig.isDebug()) {
            "setImageURIWithResizeOpt,uri:$uri,options:$options"
        }
        uri?.takeIf { !it.toString().isNullOrEmpty() }?.let { urlNotNull ->
            val imageUrl = urlNotNull.toString()
            runWhenSized(imageUrl, object : ResizeCallback {
                override fun onSized() {
                    //获取宽高;
                    val optUrl = getImageService().getResizeUrl(imageUrl, updateViewWidth(), updateViewHeight())
                    // An empty result from the service stops the load, and the previous image
                    // stays in place.
                    if (optUrl.isEmpty()) {
                        if (DebugConfig.isDebug()) {
                            "getResizeImgUrl, url:$imageUrl, optUrl is null"
                        }
                        return
                    }
                    // This skips re-requesting a URL that has already finished loading.
                    // isMagicChat bypasses the check, so the same URL is reloaded.
                    if (!isMagicChat && isUrlLoaded(optUrl)) {
                        if (DebugConfig.isDebug()) {
                            "getResizeImgUrl, optUrl:$optUrl, has loaded"
                        }
                        return
                    }
                    if (DebugConfig.isDebug()) {
                        "getResizeImgUrl, url:$imageUrl, optUrl:$optUrl"
                    }
                    // The URL is recorded before the request starts, so a later isUrlLoaded check
                    // compares against optUrl and stays false until the new final image arrives.
                    this@NetworkImageView.imageUrl = optUrl
                    urlLoaded = false
                    val builder = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(optUrl))
                    // Caller-supplied options take priority. Without them the measured size is
                    // used, for example ResizeOptions(300,150) for a 300x150 view. With neither,
                    // no resize hint is set.
                    if (options != null) {
                        builder.setResizeOptions(options)
                    } else if (measuredWidth > 0 && measuredHeight > 0) {
                        builder.setResizeOptions(ResizeOptions(measuredWidth, measuredHeight))
                    }
                    builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(forceStaticImage).build())
                    if (size > 0) {
                        builder.setPostprocessor(ResizeTransformation(context, size, 2))
                        // When a size cap is applied to a GIF, these decode options replace the
                        // ones set just above and force a static decode.
                        if (imageUrl.endsWith(".gif", ignoreCase = true) && !forceStaticImage) {
                            builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build())
                        }
                    }
                    if (disableMemoryCache) {
                        builder.disableMemoryCache()
                    }
                    val controller1 = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(builder.build())
                            .setOldController(controller)
                            .setControllerListener(controllerListener)
                            .setAutoPlayAnimations(true)
                            .build()
                    controller = controller1
                }
            })
        } ?: setImageURI("")
    }

    /**
     * With a null listener nothing happens. With an empty URL, or once hasValidSize is true,
     * onSized runs synchronously.
     */
    open fun runWhenSized(url: String?, listener: ResizeCallback?) {
        if (listener == null) {
            if (DebugConfig.isDebug()) {
                "setViewListener, url:$url, listener is null"
            }
            return
        }
        if (!url.isNullOrEmpty() && !hasValidSize()) {
            if (DebugConfig.isDebug()) {
                "setViewListener, url:$url, doOnPreDraw"
            }
            // Defer until the view has been measured.
            doOnPreDraw {
                // doOnPreDraw fires once. If either measured dimension is still zero then, onSized
                // is not called from this request.
                if (measuredWidth != 0 && measuredHeight != 0) {
                    if (DebugConfig.isDebug()) {
                        "OnPreDrawListener(width:$measuredWidth, height:$measuredHeight), url:$url"
                    }
                    listener.onSized()
                }
            }
            return
        }
        listener.onSized()
    }

    /**
     * If this view reports no positive width, the parent's width is used and then cached in
     * viewWidth.
     */
    open fun updateViewWidth(): Int {
        var width = getViewWidth(this)
        if (width <= 0) {
            val parent = parent
            if (parent is View) {
                width = getViewWidth(parent)
            }
        }
        viewWidth = width
        return width
    }

    open fun updateViewHeight(): Int {
        var height = getViewHeight(this)
        if (height <= 0) {
            val parent = parent
            if (parent is View) {
                height = getViewHeight(parent)
            }
        }
        viewHeight = height
        return height
    }

    /**
     * A BitmapDrawable returns its own bitmap rather than a new one. Any other drawable is drawn
     * into a new ARGB_8888 bitmap, sized by the given dimensions or, failing that, by the
     * drawable's intrinsic size. createBitmap throws when that size is not positive.
     */
    open fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val bitmap: Bitmap = if (width > 0 && height > 0) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * save and restore keep the clip from leaking into later drawing on the canvas. The border is
     * drawn inside the clip, so the outer half of its stroke falls outside a clipped circle.
     */
    public override fun onDraw(canvas: Canvas) {
        canvas.save()
        clipPath?.let { canvas.clipPath(it) }
        super.onDraw(canvas)
        drawBorder(canvas)
        canvas.restore()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The clip path depends on the measured size, so it is rebuilt after every measure pass.
        clipPath = getPath()
    }

    override fun setActualImageResource(@DrawableRes resId: Int) {
        setImageURI(UriUtil.getUriForResourceId(resId), null)
    }

    open fun setAnimationListener(animationListener: AnimationListener) {
    }

    /**
     * This replaces the hierarchy with a freshly built one that carries only these rounding
     * params. Placeholder, failure and progress images set earlier are not carried over, so they
     * must be set after this call.
     */
    open fun setBorder(width: Float, color: Int) {
        var params = hierarchy.roundingParams
        if (params == null) {
            params = RoundingParams()
        }
        params.setBorder(color, width)
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources)
            .setRoundingParams(params)
            .build()
        setHierarchy(hierarchy)
    }

    /**
     * Exceptions from resource lookup or from the hierarchy are swallowed, leaving the placeholder
     * unchanged.
     */
    open fun setDefaultImageResId(@DrawableRes resId: Int) {
        try {
            hierarchy.setPlaceholderImage(ResourceUtil.getDrawable(resId), ScalingUtils.ScaleType.FIT_CENTER)
        } catch (ignored: Exception) {
        }
    }

    open fun setDisableMemoryCache(disableMemoryCache: Boolean) {
        this.disableMemoryCache = disableMemoryCache
    }

    open fun setFailureImage(@DrawableRes resId: Int) {
        try {
            hierarchy.setFailureImage(ResourceUtil.getDrawable(resId), ScalingUtils.ScaleType.FIT_CENTER)
        } catch (ignored: Exception) {
        }
    }

    open fun setForceStaticImage(forceStaticImage: Boolean) {
        this.forceStaticImage = forceStaticImage
    }

    /**
     * With no existing rounding params, passing false changes nothing. Passing true installs new
     * circle params.
     */
    open fun setIsAsCircle(isAsCircle: Boolean) {
        val hierarchy = hierarchy ?: return
        var params = hierarchy.roundingParams
        if (params == null) {
            if (isAsCircle) {
                params = RoundingParams()
                params.roundAsCircle = true
                hierarchy.roundingParams = params
            }
        } else {
            params.roundAsCircle = isAsCircle
        }
    }

    open fun setLoopCount(loopCount: Int) {
        this.loopCount = loopCount
    }

    open fun setPlayToFrame(frameIndex: Int) {
        playToFrame = frameIndex
    }

    open fun setProgressBarImage(@DrawableRes resId: Int) {
        try {
            val drawable = ResourceUtil.getDrawable(resId)
            setProgressBarImage(drawable)
        } catch (ignored: Exception) {
        }
    }

    open fun setProgressBarImage(drawable: Drawable?) {
        try {
            hierarchy.setProgressBarImage(drawable, ScalingUtils.ScaleType.FIT_CENTER)
        } catch (ignored: Exception) {
        }
    }

    /**
     * This override sends every setImageURI call, including the ones made by
     * setActualImageResource and the empty-URL fallback, through loadImage.
     */
    public override fun setImageURI(uri: Uri?, callerContext: Any?) {
        loadImage(uri, callerContext, 0)
    }

    /**
     * keepAspectRatio is read by controllerListener when the image arrives, so it is set before
     * the load starts.
     */
    fun setImageURI(uri: Uri?, keepAspectRatio: Boolean) {
        this.keepAspectRatio = keepAspectRatio
        setImageURI(uri)
    }

    /**
     * The border is skipped when there are no rounding params or the border width is 0. The paint
     * is created once and reused, but its color and stroke are refreshed on every draw from the
     * current params.
     */
    fun drawBorder(canvas: Canvas?) {
        val params = hierarchy.roundingParams ?: return
        val borderWidth = params.borderWidth
        if (borderWidth == 0f) {
            return
        }
        if (borderPaint == null) {
            borderPaint = Paint()
        }
        borderPaint?.setColor(hierarchy.roundingParams?.borderColor ?: 0)
        borderPaint?.style = Paint.Style.STROKE
        borderPaint?.strokeWidth = borderWidth
        borderPaint?.isAntiAlias = true
        borderPaint?.let {
            getPath()?.apply {
                canvas?.drawPath(this, borderPaint!!)
            }
        }
    }

    /**
     * A single listener shared by every controller this view builds. It drives urlLoaded, the
     * aspect ratio and the animation limits.
     */
    private val controllerListener: BaseControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, info: ImageInfo?, animatable: Animatable?) {
            urlLoaded = true
            // The aspect ratio is width divided by height, so a 300x150 image sets 2.0.
            if (info != null && keepAspectRatio) {
                setAspectRatio(info.width.toFloat() / info.height)
            }
            if (animatable == null) {
                animatedDrawable = null
                return
            }
            // currentLoop restarts at 0 for each new animated image.
            if (animatable is AnimatedDrawable2) {
                animatedDrawable = animatable
                currentLoop = 0
                val frameCount: Int = animatable.frameCount
                animatable.setAnimationListener(object : BaseAnimationListener() {
                    override fun onAnimationFrame(drawable: AnimatedDrawable2, frameNumber: Int) {
                        super.onAnimationFrame(drawable, frameNumber)
                        // The animation stops once the frame just before playToFrame has been
                        // shown: with playToFrame 5, it stops at frameNumber 4.
                        if (playToFrame >= 0 && playToFrame <= frameNumber + 1) {
                            animatable.stop()
                            return
                        }
                        // A loop is counted on the last frame. With 10 frames and loopCount 2, the
                        // second time frame 9 is reached, currentLoop becomes 2 and playback
                        // stops. A negative loopCount never stops it.
                        if (frameNumber == frameCount - 1) {
                            currentLoop++
                            if (loopCount < 0) {
                                return
                            }
                            if (currentLoop >= loopCount) {
                                animatable.stop()
                            }
                        }
                    }

                    override fun onAnimationStop(drawable: AnimatedDrawable2) {
                        super.onAnimationStop(drawable)
                    }
                })
            }
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            "controllerListener, url:$imageUrl, load failed, throwable:$throwable"
        }

        // Progressive or intermediate images also apply the aspect ratio, so the layout adjusts
        // before the final image arrives.
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            super.onIntermediateImageSet(id, imageInfo)
            if (imageInfo != null && keepAspectRatio) {
                setAspectRatio(imageInfo.width.toFloat() / imageInfo.height)
            }
        }
    }

}
