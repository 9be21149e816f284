/*
 * Shows a medal as a static image, an SVGA animation or a VAP video in a full-size child view,
 * choosing by the media url's ending and falling back to the static image. setMedal stores its
 * arguments, bumps a generation counter, cancels any pending VAP job and clears the children
 * before loading, so late results from an earlier call are dropped. SVGA loads by parsing, and VAP
 * by downloading to a cache named by the url's md5 on the IO dispatcher. Before starting, each
 * checks isPlayable, which combines attachment state with the optional config. Attaching refreshes
 * the medal and detaching stops playback.
 */
package com.lanlatix.alrivio.medal.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.effect.video.VapUtils
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.medal.R
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import download.DownloadTaskListener
import imageoptions.ImageDisplayOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import error.AppError as ErrorInfo
import app.settings.Result2 as Rlt
import app.log2.Logger2 as Logger
import viewutil.gone
import viewutil.visible
import java.io.File
import java.net.URL
import kotlin.coroutines.resume

class MedalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), MedalView2 {

    /**
     * imageUrl, mediaUrl and grayscale hold the last setMedal arguments so refresh can replay
     * them.
     */
    private var imageUrl: String = ""
    private var mediaUrl: String? = null
    /**
     * Set only once a downloaded mp4 passes the VAP check.
     */
    private var vapFilePath: String? = null
    private var grayscale: Boolean = false
    private var config: MedalView2.Config? = null
    /**
     * Bumped by every setMedal; the SVGA callback compares it with the value it captured to drop
     * results from an earlier medal.
     */
    private var medalGeneration: Int = 0
    /**
     * Cancelled at the start of each setMedal so a slow download cannot start an old video.
     */
    private var vapJob: Job? = null

    /**
     * Every read calls createDir, so the folder exists before a path built from it is used; the
     * trailing separator lets callers append a file name directly.
     */
    private val saveDir: String
        get() {
            val root = FilePath.getVideoPath() + File.separator
            FileUtils.createDir(root)
            return root
        }

    /**
     * Replays the stored medal with autoPlay forced true.
     */
    override fun refresh() {
        setMedal(imageUrl, mediaUrl, grayscale, true)
    }

    /**
     * A file already at the hashed save path is reused and onSuccess runs at once on the calling
     * thread; otherwise a task keyed by the url's md5 is queued with the download manager.
     */
    private fun downloadFile(
        url: String,
        onSuccess: ((String) -> Unit)?,
        onError: ((ErrorInfo) -> Unit)?
    ) {
        val savePath = buildSavePath(url)
        if (FileUtils.isExists(savePath)) {
            onSuccess?.invoke(savePath)
        } else {
            val taskId = StringUtils.md5(url)
            val task = Task(taskId, url, savePath)
            task.getListeners().add(DownloadListener(onSuccess, savePath, onError))
            App.getInstance().getDownloadManager().addTask(task)
        }
    }

    /**
     * The isActive checks make callbacks that arrive after cancellation do nothing.
     */
    private suspend fun downloadVap(url: String): Rlt<String> = suspendCancellableCoroutine { cont ->
        downloadFile(url, { path ->
            if (cont.isActive) { cont.resume(Rlt.Success(path)) }
        }, { error ->
            if (cont.isActive) { cont.resume(Rlt.Failure(error)) }
        })
    }

    /**
     * Passes the save path it was built with to onSuccess.
     */
    class DownloadListener(
        private val onSuccess: ((String) -> Unit)?,
        private val savePath: String,
        private val onError: ((ErrorInfo) -> Unit)?
    ) : DownloadTaskListener {
        /**
         * Calls super before the caller's callback.
         */
        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            onSuccess?.invoke(savePath)
        }

        override fun onError(task: Task, error: ErrorInfo) {
            super.onError(task, error)
            onError?.invoke(error)
            Logger.e("MedalView", "addDownloadTask, task:$task, error:$error")
        }
    }

    // Local file name: hash of the url plus the extension of the url path's last segment, if any
    private fun buildSavePath(url: String): String {
        val fileName = StringUtils.md5(url)
        val ext = url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
        return if (ext.isEmpty()) "$saveDir$fileName" else "$saveDir$fileName.$ext"
    }

    /**
     * Finds the child by id or creates it. Because setMedal removes all children, a new one is
     * usually created per medal. addView gives FrameLayout default params, which the cast relies
     * on.
     */
    private fun getImageView(): NetworkImageView {
        var imageView = findViewById<NetworkImageView>(R.id.medal_view_image)
        if (imageView == null) {
            imageView = NetworkImageView(context).apply {
                id = R.id.medal_view_image
                hierarchy.v(ImageDisplayOptions.ScaleType2.FIT_CENTER)
                addView(this)
                val params = layoutParams as LayoutParams
                params.width = LayoutParams.MATCH_PARENT
                params.height = LayoutParams.MATCH_PARENT
                params.gravity = Gravity.CENTER
                layoutParams = params
            }
        }
        return imageView
    }

    private fun getSvgaView(): SVGAImageView {
        var svgaView = findViewById<SVGAImageView>(R.id.medal_view_svga)
        if (svgaView == null) {
            svgaView = SVGAImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                id = R.id.medal_view_svga
                addView(this)
                val params = layoutParams as LayoutParams
                params.width = LayoutParams.MATCH_PARENT
                params.height = LayoutParams.MATCH_PARENT
                params.gravity = Gravity.CENTER
                layoutParams = params
            }
        }
        return svgaView
    }

    /**
     * Created muted, looping Int.MAX_VALUE times and fit-centred.
     */
    private fun getVapView(): AnimView {
        var vapView = findViewById<AnimView>(R.id.medal_view_vap)
        if (vapView == null) {
            vapView = AnimView(context).apply {
                id = R.id.medal_view_vap
                setMute(true)
                setLoop(Int.MAX_VALUE)
                setScaleType(ScaleType.FIT_CENTER)
                // Qualified so that MedalView, not the new AnimView, becomes the parent.
                this@MedalView.addView(this)
                val params = layoutParams as LayoutParams
                params.width = LayoutParams.MATCH_PARENT
                params.height = LayoutParams.MATCH_PARENT
                params.gravity = Gravity.CENTER
                layoutParams = params
            }
        }
        return vapView
    }

    /**
     * With a config, the view must be attached and config.canPlay must agree; without one, being
     * attached is enough.
     */
    private fun isPlayable(): Boolean {
        return config?.let {
            isAttachedToWindow && it.canPlay(this)
        } ?: isAttachedToWindow
    }

    private fun showImage(url: String, grayscale: Boolean) {
        val imageView = getImageView()
        imageView.setImageUrl(url)
        // Saturation 0 removes all colour; the else branch clears any filter left from an earlier
        // grayscale medal.
        if (grayscale) {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            imageView.colorFilter = ColorMatrixColorFilter(cm)
        } else {
            imageView.colorFilter = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no config, every attach refreshes.
        if (config == null || config!!.needRefreshOnAttach()) {
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }

    /**
     * The static image shows first and stays if parsing fails, since onError does nothing, or if
     * autoPlay is false.
     */
    private fun loadSvga(imageUrl: String, svgaUrl: String, autoPlay: Boolean) {
        val imgView = getImageView()
        imgView.setImageUrl(imageUrl)
        val generation = medalGeneration
        parser.E(URL(svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Drops the result if the view can no longer play or a newer setMedal has run
                // since parsing began.
                if (!isPlayable() || generation != medalGeneration) {
                    return
                }

                if (autoPlay) {
                    imgView.gone()
                    val svgaView = getSvgaView()
                    val drawable = SVGADrawable(videoItem)
                    svgaView.setImageDrawable(drawable)
                    svgaView.q()
                }
            }
            override fun onError() {}
        })
    }

    private fun loadVap(imageUrl: String, vapUrl: String, autoPlay: Boolean) {
        val imgView = getImageView()
        imgView.setImageUrl(imageUrl)
        // Runs on a new scope; the only cancellation is through vapJob in setMedal.
        vapJob = CoroutineScope(Dispatcher.ui()).launch {
            // On a cache hit, downloadFile answers at once, here on the IO dispatcher.
            val rlt = withContext(Dispatcher.io()) {
                downloadVap(vapUrl)
            }
            if (rlt is Rlt.Success) {
                val isVapVideo = withContext(Dispatcher.io()) {
                    VapUtils.isVapVideo(rlt.data)
                }
                // Unlike SVGA there is no generation check; a newer setMedal relies on cancelling
                // this job instead.
                if (!isPlayable()) {
                    return@launch
                }
                // An mp4 that fails the VAP check leaves the static image in place.
                if (isVapVideo) {
                    vapFilePath = rlt.data
                    if (autoPlay) {
                        imgView.gone()
                        val vapView = getVapView()
                        val file = File(rlt.data)
                        vapView.startPlay(file)
                    }
                }
            }
        }
    }

    override fun setMedal(img: String, mediaUrl: String?, grayscale: Boolean, autoPlay: Boolean) {
        imageUrl = img
        this.mediaUrl = mediaUrl
        this.grayscale = grayscale
        // The counter bump, job cancel and child removal come first so nothing from the previous
        // medal survives into the new one.
        medalGeneration++
        vapJob?.cancel()
        removeAllViews()

        // Grayscale wins over any media: only the static image is shown, desaturated.
        if (grayscale) {
            showImage(img, true)
            return
        }

        // The media type is chosen by the media url's extension
        if (!mediaUrl.isNullOrEmpty() && mediaUrl.endsWith("webp")) {
            // Example: "x/y.webp" shows the media url itself as the image, "x/y.svga" goes to
            // loadSvga, and "x/y.mp4?t=1" matches none of these and shows img.
            showImage(mediaUrl, false)
        } else if (!mediaUrl.isNullOrEmpty() && mediaUrl.endsWith("svga")) {
            loadSvga(img, mediaUrl, autoPlay)
        } else if (!mediaUrl.isNullOrEmpty() && mediaUrl.endsWith("mp4")) {
            loadVap(img, mediaUrl, autoPlay)
        } else {
            showImage(img, false)
        }
    }

    /**
     * Only stored; it takes effect at the next attach or isPlayable check.
     */
    override fun setMedalViewConfig(medalViewConfig: MedalView2.Config) {
        this.config = medalViewConfig
    }

    override fun stopPlay() {
        // The SVGA view is hidden but kept as a child.
        findViewById<SVGAImageView>(R.id.medal_view_svga)?.let {
            it.w()
            it.gone()
        }
        findViewById<AnimView>(R.id.medal_view_vap)?.run {
            stopPlay()
            // The id is cleared so later lookups by id cannot find this detached view; a later
            // getVapView creates a new one.
            id = -1
            this@MedalView.removeView(this)
        }
        // Shows the static image again, since playback had hidden it.
        findViewById<NetworkImageView>(R.id.medal_view_image)?.run {
            visible()
        }
    }
}
