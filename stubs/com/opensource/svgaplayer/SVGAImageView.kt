// Stand-in for the SVGAPlayer renderer's SVGAImageView: a plain ImageView that shows the
// drawable it is given. It reads its source and autoPlay attributes, and starting or clearing an
// animation only shows or hides the SvgaDrawable (the stand-in renderer draws no frames). A started
// animation reports its end to the callback as a player would, after the movie's length (its
// frames at its fps) times its loops; with loops of 0 or less it plays on, and a stop or clear
// before its end cancels the report.
package com.opensource.svgaplayer

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var autoPlay: Boolean = true

    var loops: Int = 0

    var clearsAfterDetached: Boolean = true

    /** Whether stopping clears the drawable; the stand-in draws nothing either way. */
    var clearsAfterStop: Boolean = true

    var fillMode: FillMode = FillMode.Forward

    var isAnimating: Boolean = false
        private set

    var callback: SvgaCallback? = null

    private val finish = Runnable {
        isAnimating = false
        callback?.onFinished()
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView, defStyleAttr, 0)
            applyAttributes(typedArray, context)
            typedArray.recycle()
        }
    }

    open fun applyAttributes(typedArray: TypedArray, context: Context) {
        autoPlay = typedArray.getBoolean(R.styleable.SVGAImageView_autoPlay, true)
        typedArray.getString(R.styleable.SVGAImageView_source)?.let { setSource(it) }
    }

    open fun setSource(source: String) {
        SVGAParser.shareParser().decodeFromAssets(source, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                setImageDrawable(SvgaDrawable(videoItem))
                if (autoPlay) startAnimation()
            }

            override fun onError() {}
        })
    }

    /** Shows [videoItem] as the view's drawable; with autoPlay it starts at once, as the player does. */
    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SvgaDrawable(it) })
        if (videoItem != null && autoPlay) startAnimation()
    }

    /** Shows [videoItem] as [setVideoItem] does; the stand-in draws no dynamic texts or images. */
    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        setVideoItem(videoItem)
    }

    fun startAnimation() {
        val svgaDrawable = drawable as? SvgaDrawable ?: return
        svgaDrawable.hidden = false
        isAnimating = true
        callback?.onStart()
        removeCallbacks(finish)
        val movie = svgaDrawable.videoItem
        if (loops > 0 && movie.FPS > 0) postDelayed(finish, movie.frames * 1000L * loops / movie.FPS)
    }

    fun stopAnimation() {
        removeCallbacks(finish)
        if (!isAnimating) return
        isAnimating = false
        callback?.onStop()
    }

    fun clear() {
        removeCallbacks(finish)
        (drawable as? SvgaDrawable)?.hidden = true
        isAnimating = false
    }
}
