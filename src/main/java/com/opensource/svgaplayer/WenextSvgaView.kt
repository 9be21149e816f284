/*
 * Plays SVGA content through a SvgaDrawableHolder that is created once at construction. Each
 * source setter builds a SvgaDataController from a request, the view's current width, the listener
 * and the controller already held. It then gives that controller to the holder, posted to the
 * view's queue by default. Window attach, temporary detach and visibility changes are forwarded to
 * the holder to start or stop playback. Drawables come back through setSvgaDrawable, which applies
 * the volume and autoplay and, when the checker is enabled, marks failed check results with a red
 * overlay.
 */
package com.opensource.svgaplayer

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.svga.TextDrawable
import com.opensource.svgaplayer.checker.SVGACheckDialog
import com.opensource.svgaplayer.control.ControllerBuilder
import com.opensource.svgaplayer.control.ControllerListener
import com.opensource.svgaplayer.control.DrawableContainer
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaDataController
import com.opensource.svgaplayer.control.SvgaDrawableHolder
import com.opensource.svgaplayer.control.SvgaRequest
import com.opensource.svgaplayer.control.createHolder
import com.opensource.svgaplayer.control.fromFile
import com.opensource.svgaplayer.control.fromString
import com.opensource.svgaplayer.control.fromUri
import app.cache.Provider2
import app.cache.UriHelper
import viewext.getActivity
import java.io.File
import app.log2.Logger2

/**
 * @definition SVG动画的View
 * 主要就是设置controller然后配合上drawable。
 */
open class WenextSvgaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SVGAImageView(context, attrs, defStyleAttr), DrawableContainer {

    /**
     * Both init and applyAttributes call initController, and this flag makes only the first call
     * create the holder.
     */
    private var initialized = false

    private val currentController: SvgaDataController?
        get() = controller?.getController()

    /**
     * Values are clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0. It is read only in
     * setSvgaDrawable, so a change affects the next drawable that is set.
     */
    var volume: Float = 1f
        set(value) {
            field = when {
                value < 0 -> 0f
                value > 1 -> 1f
                else -> value
            }
        }

    /**
     * @description 设置Controller的时候是否使用post来提交
     */
    var controllerByPost: Boolean = true

    /**
     * Stays null until initController runs; every call through it uses ?. and is skipped while it
     * is null.
     */
    private var controller: SvgaDrawableHolder? = null

    init {
        initController(context)
    }

    fun clearController() {
        setController(null)
    }

    /**
     * Passing null removes the data controller from the holder, which is how clearController
     * works.
     */
    private fun setController(drawController: SvgaDataController?) {
        controller?.setController(drawController)
    }

    fun initController(context: Context) {
        if (initialized) {
            return
        }
        initialized = true
        controller = createHolder(context, this)
        // 调试模式下长按弹出检查弹窗
        if (SVGAManager.sConfig.enableSvgaChecker && SVGAManager.sConfig.enableShowSvgaCheckResult) {
            setOnLongClickListener {
                showCheckDialog()
                true
            }
        }
    }

    fun setControllerSafely(controllerConstructor: SvgaDataController?) {
        // When this is true, the swap is queued with post and runs later on the UI thread;
        // otherwise it happens right away on the calling thread.
        if (controllerByPost) {
            post {
                setController(controllerConstructor)
            }
        } else {
            setController(controllerConstructor)
        }
    }

    open fun startPlayback() {
        Logger2.d(TAG, "SvgaView(${hashCode()}), doAttach, width:$width, height:$height")
        controller?.onAttach3()
    }

    open fun stopPlayback() {
        Logger2.d(TAG, "SvgaView(${hashCode()}), doDetach")
        controller?.onDetach3()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Counts as visible only when both the changed ancestor and this view are VISIBLE.
        val isVisible = (visibility == View.VISIBLE) && (this.visibility == View.VISIBLE)
        controller?.onVisibilityChange2(isVisible)
    }

    /**
     * A full or temporary detach stops playback, and an attach or the end of a temporary detach
     * restarts it, through the overridable hooks below.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeFromWindow()
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        resumeFromWindow()
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        pauseFromWindow()
    }

    open fun pauseFromWindow() {
        stopPlayback()
    }

    open fun resumeFromWindow() {
        startPlayback()
    }

    /**
     * @description Controller 的加载提交
     */
    fun loadController(svgaController: SvgaRequest?, drawableSupplier: Provider2<SVGADynamicEntity>?,
                       listener: ControllerListener?) {
        // Width is read at call time, so a call made before layout passes 0 as the size divisor.
        // The controller already held is handed to the builder along with the new request.
        val controller = ControllerBuilder()
            .setRequest(svgaController)
            .setSizeDivisor(width)
            .setListener(listener)
            .setDrawableSupplier(drawableSupplier)
            .setController(currentController)
            .build(hashCode())
        setControllerSafely(controller)
    }

    /**
     * @description 调出来一个检查弹窗，具体内容参考SVGACheckDialog
     */
    fun showCheckDialog() {
        // Nothing is shown unless both checker flags are on, the drawable is an SvgaDrawable and
        // an activity can be found.
        if (!SVGAManager.sConfig.enableSvgaChecker || !SVGAManager.sConfig.enableShowSvgaCheckResult) {
            return
        }
        val svgaDrawable = drawable as? SvgaDrawable ?: return
        val activity = getActivity() ?: return
        val dialog = SVGACheckDialog()
        dialog.setResult(svgaDrawable.videoItem.checkResult)
        dialog.show(activity.supportFragmentManager, "SVGACheckDialog")
    }

    /**
     * 更新检测样式
     */
    fun updateOverlay(item: SVGAVideoEntity?) {
        if (!SVGAManager.sConfig.enableSvgaChecker) {
            return
        }

        // The old overlay is always removed first, so a null item or a valid result leaves the
        // view without one.
        overlay.clear()
        if (item == null) {
            return
        }
        val result = item.checkResult ?: return
        if (result.isValid()) {
            return
        }
        val text = TextDrawable()
        text.setBackgroundColor(Color.parseColor("#7fff0000"))
        // The bounds use the size at this moment and do not follow later resizes.
        text.setBounds(0, 0, width, height)
        overlay.add(text)
    }

    fun setAsset(assetName: String?, drawableSupplier: Provider2<SVGADynamicEntity>? = null,
                 listener: ControllerListener? = null) {
        loadController(assetName.fromString(), drawableSupplier, listener)
    }

    fun setUrl(url: String?, drawableSupplier: Provider2<SVGADynamicEntity>? = null,
               listener: ControllerListener? = null) {
        // Builds the controller like loadController, except that the builder takes the raw URL
        // string instead of a SvgaRequest.
        setControllerSafely(ControllerBuilder()
            .setUriString(url)
            .setSizeDivisor(width)
            .setListener(listener)
            .setDrawableSupplier(drawableSupplier)
            .setController(currentController)
            .build(hashCode()))
    }

    fun setFile(file: File?, drawableSupplier: Provider2<SVGADynamicEntity>? = null,
                listener: ControllerListener? = null) {
        loadController(file.fromFile(), drawableSupplier, listener)
    }

    fun setUri(uri: Uri?, drawableSupplier: Provider2<SVGADynamicEntity>? = null,
               listener: ControllerListener? = null) {
        loadController(uri.fromUri(), drawableSupplier, listener)
    }

    fun setRequest(builder: ControllerBuilder) {
        val controller = builder.setSizeDivisor(width).build(hashCode())
        setControllerSafely(controller)
    }

    override fun setSvgaDrawable(drawable: SvgaDrawable?) {
        Logger2.d(TAG, "SvgaView(${hashCode()}) set final drawable ,isNull = ${drawable == null}")
        // A null drawable clears the view and removes the overlay before the image is unset.
        if (drawable == null) {
            clear()
            updateOverlay(null)
        }
        // Volume is copied before the drawable is shown; autoplay and the overlay apply only to a
        // non-null drawable.
        drawable?.videoItem?.volume = volume
        super.setImageDrawable(drawable)
        if (drawable != null) {
            if (autoPlay) {
                startAnimation()
            }
            updateOverlay(drawable.videoItem)
        }
    }

    override fun setSource(source: String) {
        // Network URIs go to setUrl, and any other string is treated as an asset name.
        if (UriHelper.isNetworkUri(Uri.parse(source))) {
            setUrl(source)
        } else {
            setAsset(source)
        }
    }

    fun setQuickRecycled(enabled: Boolean) {
        // The holder receives the flag together with whether this view itself is VISIBLE.
        controller?.setEnabled(enabled, visibility == View.VISIBLE)
    }

    override fun applyAttributes(typedArray: TypedArray, context: Context) {
        // The holder is made sure to exist before setQuickRecycled uses it; quick_recycle defaults
        // to the value of SVGAManager.isDebug().
        initController(context)
        setQuickRecycled(typedArray.getBoolean(R.styleable.SVGAImageView_quick_recycle, SVGAManager.isDebug()))
        super.applyAttributes(typedArray, context)
    }

    companion object {
        private const val TAG = "WenextSvgaView"
    }
}
