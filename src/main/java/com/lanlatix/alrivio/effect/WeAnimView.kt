/*
 * Plays an animated effect from a URL, an asset or a local file, using one of three child players:
 * SVGA, the VAP AnimView or the TC effect view. The choice comes from the requested type, or from
 * the path and the TC license state. Each setter stores the request and resolves the type. SVGA
 * sources go straight to their loader, while MP4 and TC sources are first downloaded or copied to
 * a local file by a coroutine on a background handler. Detaching cancels a pending load, and
 * reattaching replays the stored request when the VAP or TC child is visible.
 */
package com.lanlatix.alrivio.effect

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import viewutil.hide
import app.ui.util.isMp4
import app.ui.util.isSvga
import app.ui.util.isTcmp4
import viewutil.show
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.file.FilePath
import com.opensource.svgaplayer.WenextSvgaView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every launch in this class starts a child of the context declared below, and each one is stored
 * in downloadJob so the next request or a detach can cancel it.
 */
open class WeAnimView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), CoroutineScope {

    companion object

    /**
     * These are the three player children, and after prepareAnimView only the requested one stays
     * attached. A released child keeps its reference here with a null parent, which is what
     * prepareAnimView checks before building a new instance.
     */
    private var svgaView: WenextSvgaView? = null
    private var vapView: AnimView? = null
    private var tcEffectView: TCEffectAnimView? = null

    /**
     * This is the size first seen by applyLayoutSize, and later ratios scale from it rather than
     * from the current size.
     */
    private var baseWidth = 0
    private var baseHeight = 0

    /**
     * Holds the pending download or asset-copy coroutine, which is cancelled before any new one
     * starts so an older load cannot finish and play over a newer request.
     */
    private var downloadJob: Job? = null
    /**
     * Holds the last requested source and its arguments, which onAttachedToWindow replays and
     * resetState clears; pathType records which setter (URL, asset or file) to call again.
     */
    private var currentPath: String? = null
    private var pathType: PathType? = null
    private var animType: EffectAnimType? = null
    private var extraConfig: AnimExtraConfig? = null
    private var listener: AnimListener? = null

    /**
     * Selects the child player that prepareAnimView builds and releaseAnimView removes.
     */
    enum class AnimViewType {
        SVGA, VAP, TC
    }

    /**
     * Coroutines launched by this view start on this background handler, and setAsset switches to
     * Dispatcher.uiDispatcher() before playing.
     */
    private val handler = Dispatcher.workHandler()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so a failed copy or download
     * does not stop later requests from launching.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + handler.asCoroutineDispatcher()
    /**
     * Starts from the autoPlay XML attribute. Each play method overwrites it with
     * extraConfig.autoPlay when that is given, so the value also becomes the default for later
     * calls whose config leaves it null.
     */
    protected var autoPlay: Boolean = true

    /**
     * Reads XML attributes during construction, so readTypedArray overrides run before any
     * subclass property initializers.
     */
    init {
        attrs?.readAttributes()
    }

    /**
     * 动画播放事件回调
     */
    interface AnimListener {
        /**
         * onPlayStart has an empty default, so an implementation must supply only onPathResolved
         * and onPlayEnd.
         */
        fun onPathResolved(filePath: String)
        fun onPlayStart() {}
        fun onPlayEnd()
    }

    /**
     * Scales this view to ratio times its base size; if the view has not been laid out yet, it
     * waits for a global layout pass that reports a size.
     */
    fun setRatio(ratio: Float) {
        if (width != 0 && height != 0) {
            applyLayoutSize(width, height, ratio)
        } else {
            this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val w = this@WeAnimView.width
                    val h = this@WeAnimView.height
                    // Keeps the listener registered until a layout pass gives at least one nonzero
                    // dimension, then removes it so the ratio is applied once.
                    if (w == 0 && h == 0) return

                    this@WeAnimView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyLayoutSize(w, h, ratio)
                }
            })
        }
    }

    /**
     * Records the first size passed in as the base and sets the layout params to base times ratio.
     * Example: a first call with 200x100 at ratio 1.5 gives 300x150, and a later call at ratio 1
     * gives 200x100 again, because the base stays 200x100.
     */
    internal fun applyLayoutSize(width: Int, height: Int, ratio: Float) {
        if (baseWidth == 0) baseWidth = width
        if (baseHeight == 0) baseHeight = height

        // Mutates the existing layout params and assigns them back, because setLayoutParams is
        // what requests a new layout.
        val layoutParams = layoutParams.apply {
            this.width = (baseWidth * ratio).toInt()
            this.height = (baseHeight * ratio).toInt()
        }

        this.layoutParams = layoutParams
    }

    /**
     * Replays the stored request through the same setter with the stored arguments, which starts a
     * new download or copy because detaching cancelled the old one. This only happens when the VAP
     * or TC child is visible, so an SVGA request is not replayed here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if ((tcEffectView?.visibility == VISIBLE || vapView?.visibility == VISIBLE)) {
            currentPath?.let { path ->
                pathType?.let { type ->
                    when (type) {
                        PathType.ASSERT -> {
                            setAsset(path, animType, extraConfig, listener)
                        }

                        PathType.FILE -> {
                            setFile(path, animType, extraConfig, listener)
                        }

                        PathType.URL -> {
                            setUrl(path, animType, extraConfig, listener)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending download or copy job; onAttachedToWindow restarts it from the stored
     * request.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelDownload()
    }

    /**
     * Stores the request and resolves the type, then plays SVGA straight from the URL. MP4 and TC
     * sources are downloaded first, because those play methods take a local file path. An
     * unresolved type resets the state and hides the view.
     */
    fun setUrl(
        url: String,
        animType: EffectAnimType? = null,
        extraConfig: AnimExtraConfig? = null,
        listener: AnimListener? = null,
    ) {
        this.currentPath = url
        this.pathType = PathType.URL
        this.animType = animType
        this.extraConfig = extraConfig
        this.listener = listener
        
        // 确定动画类型
        val resolvedAnimType = animType ?: detectAnimType(url)
        
        when (resolvedAnimType) {
            EffectAnimType.SVGA -> {
                // Only the SVGA branch checks the global effect switch. When the switch is off,
                // the stored request is dropped so a reattach will not replay it.
                if (!EffectManager.getEffectEnable()) {
                    resetState()
                    this.hide()
                    return
                }
                // SVGA 可以直接播放 URL
                playSvgaEffect(url, PathType.URL, extraConfig, listener)
            }

            EffectAnimType.MP4 -> {
                // MP4 goes to the VAP player while the TC license is not ready and to the TC
                // player once it is, and both branches download first. A null or empty result path
                // hides the view but keeps the stored request.
                if (!TCEffectManager.isLicenseReady()) {
                    downloadEffect(url) { filePath ->
                        if (filePath.isNullOrEmpty()) {
                            this.hide()
                        } else {
                            playVapEffect(filePath, extraConfig, listener)
                        }
                    }
                } else {
                    downloadEffect(url) { filePath ->
                        if (filePath.isNullOrEmpty()) {
                            this.hide()
                        } else {
                            playTcEffect(filePath, extraConfig, listener)
                        }
                    }
                }
            }

            EffectAnimType.TC -> {
                downloadEffect(url) { filePath ->
                    if (filePath.isNullOrEmpty()) {
                        this.hide()
                    } else {
                        playTcEffect(filePath, extraConfig, listener)
                    }
                }
            }

            else -> {
                resetState()
                this.hide()
            }
        }
    }

    /**
     * Mirrors setUrl. SVGA reads the asset directly, while MP4 and TC assets are first copied to a
     * cache file on the background handler, and the result is handed to the UI dispatcher together
     * with the listener.
     */
    fun setAsset(
        assetName: String,
        animType: EffectAnimType? = null,
        extraConfig: AnimExtraConfig? = null,
        listener: AnimListener? = null,
    ) {
        this.currentPath = assetName
        this.pathType = PathType.ASSERT
        this.animType = animType
        this.extraConfig = extraConfig
        this.listener = listener

        // 确定动画类型
        val resolvedAnimType = animType ?: detectAnimType(assetName)
        when (resolvedAnimType) {
            EffectAnimType.SVGA -> {
                playSvgaEffect(assetName, PathType.ASSERT, extraConfig, listener)
            }

            EffectAnimType.MP4 -> {
                if (!TCEffectManager.isLicenseReady()) {
                    // VAP 库需要文件路径，需要复制到缓存
                    cancelDownload()
                    downloadJob = launch {
                        // copyAssetToCache rethrows on failure, so the withContext step is skipped
                        // and nothing plays for an asset that cannot be copied.
                        val cachePath = copyAssetToCache(assetName)
                        withContext(
                            Dispatcher.uiDispatcher(),
                            WeAnimViewSetAssetClosure1x1(this@WeAnimView, cachePath, extraConfig, listener)
                        )
                    }
                } else {
                    cancelDownload()
                    downloadJob = launch {
                        val cachePath = copyAssetToCache(assetName)
                        withContext(
                            Dispatcher.uiDispatcher(),
                            WeAnimViewSetAssetClosure2x1(this@WeAnimView, cachePath, extraConfig, listener)
                        )
                    }
                }
            }

            EffectAnimType.TC -> {
                cancelDownload()
                downloadJob = launch {
                    val cachePath = copyAssetToCache(assetName)
                    withContext(
                        Dispatcher.uiDispatcher(),
                        WeAnimViewSetAssetClosure2x1(this@WeAnimView, cachePath, extraConfig, listener)
                    )
                }
            }

            else -> {
                resetState()
                this.hide()
            }
        }
    }

    /**
     * No branch launches a coroutine here; the local path goes straight to the chosen player.
     */
    fun setFile(
        filePath: String,
        animType: EffectAnimType? = null,
        extraConfig: AnimExtraConfig? = null,
        listener: AnimListener? = null,
    ) {
        this.currentPath = filePath
        this.pathType = PathType.FILE
        this.animType = animType
        this.extraConfig = extraConfig
        this.listener = listener

        // 确定动画类型
        val resolvedAnimType = animType ?: detectAnimType(filePath)
        when (resolvedAnimType) {
            EffectAnimType.SVGA -> {
                playSvgaEffect(filePath, PathType.FILE, extraConfig, listener)
            }

            EffectAnimType.MP4 -> {
                if (!TCEffectManager.isLicenseReady()) {
                    playVapEffect(filePath, extraConfig, listener)
                } else {
                    // TC 支持直接使用文件路径
                    playTcEffect(filePath, extraConfig, listener)
                }
            }

            EffectAnimType.TC -> {
                playTcEffect(filePath, extraConfig, listener)
            }

            else -> {
                resetState()
                this.hide()
            }
        }
    }

    /**
     * Order matters: svga is tested first, then mp4 split by TC license, then tcmp4, which always
     * goes to TC. The third condition parses as (mp4 and licensed) or tcmp4. Example: an mp4 path
     * with the license ready fails the second test and passes the third, giving TC. A path that
     * matches none returns null, which each setter treats by resetting and hiding.
     */
    private fun detectAnimType(path: String): EffectAnimType? {
        return when {
            path.isSvga() -> EffectAnimType.SVGA
            path.isMp4() && !TCEffectManager.isLicenseReady() -> EffectAnimType.MP4
            path.isMp4() && TCEffectManager.isLicenseReady() || path.isTcmp4() -> EffectAnimType.TC
            else -> null
        }
    }

    /**
     * Open so a subclass can read further attributes from the same TypedArray before
     * readAttributes recycles it; autoPlay defaults to true when the attribute is absent.
     */
    open fun readTypedArray(typedArray: TypedArray, context: Context) {
        this.autoPlay = typedArray.getBoolean(R.styleable.WeAnimView_autoPlay, true)
    }

    private fun AttributeSet.readAttributes() {
        // Skipped in the layout editor preview, which leaves autoPlay at true.
        if (isInEditMode) {
            return
        }
        val a: TypedArray =
            context.theme.obtainStyledAttributes(this, R.styleable.WeAnimView, 0, 0)
        readTypedArray(a, context)
        // recycle must come after readTypedArray, because the array cannot be read once it is
        // recycled.
        a.recycle()
    }

    /**
     * Maps ImageView scale types onto the TC player's own. Types without a TC counterpart map to
     * null, which playTcEffect passes on unchanged.
     */
    private fun toTcScaleType(scaleType: ImageView.ScaleType): TCEffectPlayerConstant.ScaleType? {
        return when (scaleType) {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_INSIDE,
            -> null

            ImageView.ScaleType.FIT_XY -> TCEffectPlayerConstant.ScaleType.FIT_XY

            ImageView.ScaleType.FIT_CENTER -> TCEffectPlayerConstant.ScaleType.FIT_CENTER

            ImageView.ScaleType.CENTER_CROP -> TCEffectPlayerConstant.ScaleType.CENTER_CROP
        }
    }

    /**
     * Swaps in the VAP child, sizes it and sets the listener, scale, loop and mute before starting
     * playback from the file. When autoPlay is false, the player is configured but never started.
     */
    internal fun playVapEffect(
        filePath: String,
        extraConfig: AnimExtraConfig?,
        listener: AnimListener?,
    ) {
        prepareAnimView(AnimViewType.VAP)
        this.show()
        setRatio(extraConfig?.ratio ?: 1f)

        vapView?.setAnimListener(AnimListenerAdapter(listener))
        val resolvedConfig = extraConfig?.vapExtraConfig
        // Loop mapping: a negative value becomes Int.MAX_VALUE, 0 or a missing value becomes 1,
        // and any positive value passes through, so 3 stays 3.
        var loop = extraConfig?.loop ?: 0
        if (loop < 0) {
            loop = Int.MAX_VALUE
        } else if (loop == 0) {
            loop = 1
        }
        val scaleType = extraConfig?.scaleType ?: ImageView.ScaleType.FIT_CENTER
        // getScaleTypeBy may yield null, in which case the VAP player keeps its current scale
        // type.
        ScaleType.getScaleTypeBy(scaleType)?.let { type ->
            vapView?.setScaleType(type)
        }
        vapView?.setLoop(loop)
        vapView?.setMute(extraConfig?.mute ?: false)
        // Resolved before the start check so that a per-call autoPlay overrides the XML default.
        this.autoPlay = extraConfig?.autoPlay ?: autoPlay
        if (autoPlay) {
            vapView?.startPlay(File(filePath))
        }
    }

    /**
     * Swaps in the TC child and configures it like playVapEffect, but always calls startPlay. With
     * autoPlay false, it pauses on a later pass of the view's message queue, after startPlay has
     * been issued.
     */
    internal fun playTcEffect(
        filePath: String,
        extraConfig: AnimExtraConfig?,
        listener: AnimListener?,
    ) {
        prepareAnimView(AnimViewType.TC)
        this.show()
        setRatio(extraConfig?.ratio ?: 1f)
        tcEffectView?.setPlayListener(PlayListenerAdapter(listener))

        // 使用解析后的配置
        val resolvedConfig = extraConfig?.tcExtraConfig
        resolvedConfig?.tcFetchResource?.let { resource ->
            tcEffectView?.setFetchResource(resource)
        }
        // TC loop mapping: a negative value becomes -1, 0 or a missing value becomes 1, and a
        // positive value passes through.
        var loop = extraConfig?.loop ?: 0
        if (loop < 0) {
            // 小于0代表无限循环
            loop = -1
        } else if (loop == 0) {
            loop = 1
        }
        val scaleType = extraConfig?.scaleType ?: ImageView.ScaleType.FIT_CENTER
        val tcScaleType = toTcScaleType(scaleType)
        tcEffectView?.setScaleType(tcScaleType)
        tcEffectView?.setLoopCount(loop)
        tcEffectView?.setMute(extraConfig?.mute ?: false)
        tcEffectView?.startPlay(filePath)
        // Read after startPlay; the pause decision uses this call's config and falls back to the
        // current default.
        this.autoPlay = extraConfig?.autoPlay ?: autoPlay
        if (!autoPlay) {
            tcEffectView?.post {
                tcEffectView?.pause()
            }
        }
    }

    /**
     * Swaps in the SVGA child and hands the path to the matching SVGA loader (URL, asset or file)
     * with no download or copy here. Any other PathType does nothing.
     */
    private fun playSvgaEffect(
        path: String,
        type: PathType,
        extraConfig: AnimExtraConfig?,
        listener: AnimListener?,
    ) {
        prepareAnimView(AnimViewType.SVGA)
        this.show()
        this.autoPlay = extraConfig?.autoPlay ?: autoPlay
        svgaView?.let { it ->
            setRatio(extraConfig?.ratio ?: 1f)
            val loop = extraConfig?.loop ?: 0
            // SVGA loops are one more than the configured value: a missing value or 0 gives 1, 2
            // gives 3, and a negative value is passed through unchanged.
            it.loops = if (loop >= 0) loop + 1 else loop
            extraConfig?.svgaExtraConfig?.let { config ->
                it.clearsAfterDetached = config.clearsAfterDetached
                it.fillMode = config.fillMode
            }
            it.autoPlay = this.autoPlay
            extraConfig?.scaleType?.let { scaleType ->
                it.setScaleType(scaleType)
            }
        }

        val supplier = extraConfig?.svgaExtraConfig?.dynamicEntitySupplier
        // Without a listener, no completion adapter is created and null is passed to the loader.
        val completion = listener?.let { SvgaCallbackAdapter(it) }
        // mute maps to volume 0; otherwise the volume is 1.
        svgaView?.volume = if (extraConfig?.mute == true) 0f else 1f
        when (type) {
            PathType.URL -> svgaView?.setUrl(path, supplier, completion)
            PathType.ASSERT -> svgaView?.setAsset(path, supplier, completion)
            PathType.FILE -> svgaView?.setFile(File(path), supplier, completion)
            else -> {}
        }
    }

    /**
     * 下载动画资源，完成后回调文件路径（失败时为空）
     * @param path 资源路径
     * @param callback 回调函数，参数为缓存后的文件路径
     */
    private fun downloadEffect(path: String, callback: (String?) -> Unit) {
        // Replaces any earlier job; the closure receives the path and callback and starts on the
        // background handler.
        cancelDownload()
        downloadJob = launch(block = WeAnimViewDownloadEffectClosure(path, callback))
    }

    /**
     * 将 assets 资源复制到缓存目录
     * @param assetPath asset 文件路径
     * @return 缓存文件的完整路径
     */
    internal fun copyAssetToCache(assetPath: String): String {
        // The cache file mirrors the asset path under FilePath.effectPath, so nested asset names
        // create matching subfolders.
        val cacheFile = File(FilePath.effectPath, assetPath)
        // An existing file is reused without comparing content, so each asset name is copied only
        // once.
        if (!cacheFile.exists()) {
            cacheFile.parentFile?.mkdirs()
            try {
                AppUtil.appContext().assets.open(assetPath).use { inputStream ->
                    FileOutputStream(cacheFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Throwable) {
                // Removes a partial file so the exists check above does not later accept it as
                // complete, then rethrows to the launching coroutine.
                cacheFile.delete()
                throw e
            }
        }
        return cacheFile.absolutePath
    }

    /**
     * 取消下载任务
     */
    private fun cancelDownload() {
        // With no job, the call only leaves downloadJob null.
        downloadJob?.cancel()
        downloadJob = null
    }

    /**
     * Forgets the stored request so onAttachedToWindow will not replay it, stops every player and
     * cancels a pending load. The children stay attached.
     */
    internal fun resetState() {
        currentPath = null
        pathType = null
        animType = null
        extraConfig = null
        listener = null
        svgaView?.apply {
            stopAnimation()
            setImageDrawable(null)
        }
        cancelDownload()
        tcEffectView?.stopPlay(true)
        vapView?.stopPlay()
    }

    /**
     * Creates the requested child when it was never built or was removed, and adds it with -1
     * (MATCH_PARENT) for both dimensions. It then releases the other two, so only the requested
     * player remains in this layout.
     */
    private fun prepareAnimView(type: AnimViewType) {
        when (type) {
            AnimViewType.SVGA -> {
                if (svgaView?.parent == null) {
                    svgaView = WenextSvgaView(context)
                    addView(svgaView, -1, -1)
                    svgaView?.show()
                }
                releaseAnimView(AnimViewType.TC)
                releaseAnimView(AnimViewType.VAP)
            }
            AnimViewType.VAP -> {
                if (vapView?.parent == null) {
                    vapView = AnimView(context)
                    addView(vapView, -1, -1)
                    vapView?.show()
                }
                releaseAnimView(AnimViewType.SVGA)
                releaseAnimView(AnimViewType.TC)
            }
            AnimViewType.TC -> {
                if (tcEffectView?.parent == null) {
                    tcEffectView = TCEffectAnimView(context)
                    addView(tcEffectView, -1, -1)
                    tcEffectView?.show()
                }
                releaseAnimView(AnimViewType.SVGA)
                releaseAnimView(AnimViewType.VAP)
            }
        }
    }

    /**
     * Stops and removes a child but keeps the field, so prepareAnimView later sees the null parent
     * and builds a fresh instance.
     */
    private fun releaseAnimView(type: AnimViewType) {
        when (type) {
            AnimViewType.SVGA -> {
                svgaView?.let { view ->
                    view.stopAnimation()
                    removeView(view)
                }
            }
            AnimViewType.VAP -> {
                vapView?.let { view ->
                    view.stopPlay()
                    removeView(view)
                }
            }
            AnimViewType.TC -> {
                tcEffectView?.let { view ->
                    view.stopPlay(true)
                    removeView(view)
                }
            }
        }
    }
    
    // ==================== 便捷方法 API ====================
    
    /**
     * 设置URL链接的资源
     *
     * @param url 链接地址
     * @param animType 动画类型（可选，不设置时自动检测）
     * @param extraConfig 解析后的配置（可选）
     * @param onStart 开始播放回调（可选）
     * @param onEnd 播放结束回调（可选）
     * @param onDownloaded 下载完成回调，参数为下载后的资源路径（可选）
     */
    fun setUrl(
        url: String,
        animType: EffectAnimType? = null,
        extraConfig: AnimExtraConfig? = null,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        onDownloaded: ((String) -> Unit)? = null,
    ) {
        // When all three callbacks are null, the listener is null and no adapters are installed.
        // Otherwise the lambdas are wrapped in PlayCallbackC and routed through the listener
        // overload.
        setUrl(
            url,
            animType,
            extraConfig,
            if (onStart == null && onEnd == null && onDownloaded == null) null
            else PlayCallbackC(onStart, onEnd, onDownloaded)
        )
    }

    /**
     * 设置Assets资源
     *
     * @param assetName Assets资源名称（支持SVGA/MP4/TCMP4）
     * @param animType 动画类型（可选，不设置时自动检测）
     * @param extraConfig 解析后的配置（可选）
     * @param onStart 开始播放回调（可选）
     * @param onEnd 播放结束回调（可选）
     * @param onDownloaded 资源路径回调（可选）
     */
    fun setAsset(
        assetName: String,
        animType: EffectAnimType? = null,
        extraConfig: AnimExtraConfig? = null,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        onDownloaded: ((String) -> Unit)? = null,
    ) {
        // Same rule as the URL overload, wrapping the lambdas in PlayCallbackA.
        setAsset(
            assetName,
            animType,
            extraConfig,
            if (onStart == null && onEnd == null && onDownloaded == null) null
            else PlayCallbackA(onStart, onEnd, onDownloaded)
        )
    }

    /**
     * 设置本地文件资源
     *
     * @param filePath 本地文件路径（支持SVGA/MP4/TCMP4）
     * @param animType 动画类型（可选，不设置时自动检测）
     * @param extraConfig 解析后的配置（可选）
     * @param onStart 开始播放回调（可选）
     * @param onEnd 播放结束回调（可选）
     * @param onDownloaded 资源路径回调（可选）
     */
    fun setFile(
        filePath: String,
        animType: EffectAnimType? = null,
        extraConfig: AnimExtraConfig? = null,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null,
        onDownloaded: ((String) -> Unit)? = null,
    ) {
        // Same rule again, wrapping the lambdas in PlayCallbackB.
        setFile(
            filePath,
            animType,
            extraConfig,
            if (onStart == null && onEnd == null && onDownloaded == null) null
            else PlayCallbackB(onStart, onEnd, onDownloaded)
        )
    }
}
