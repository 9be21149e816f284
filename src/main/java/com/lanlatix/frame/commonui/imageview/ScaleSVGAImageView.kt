package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.net.URL
import com.opensource.svgaplayer.SVGAVideoEntity

class ScaleSVGAImageView : SVGAImageView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // 原始宽高
    private var originalWidth = 0

    /**
     * Plays the svga at [url], decoded by [parser].
     */
    fun play(parser: SVGAParser, url: String) {
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                setImageDrawable(SVGADrawable(videoItem))
                startAnimation()
            }

            override fun onError() {}
        })
    }
    private var originalHeight = 0

    /**
     * scale 为1的时候是原始宽高
     */
    fun setVideoScaled(videoItem: SVGAVideoEntity, dynamicItem: SVGADynamicEntity?, scale: Float) {
        val drawable = dynamicItem?.let {
            SVGADrawable(videoItem, it)
        } ?: SVGADrawable(videoItem)
        val lp = layoutParams
        // A width of 0 is treated as not yet captured and is read again; MATCH_PARENT and
        // WRAP_CONTENT are negative flags, not sizes, and are kept as they are.
        if (originalWidth == 0) {
            originalWidth = lp.width
        }
        if (originalHeight == 0) {
            originalHeight = lp.height
        }
        if (originalWidth > 0) lp.width = (originalWidth * scale).toInt()
        if (originalHeight > 0) lp.height = (originalHeight * scale).toInt()
        layoutParams = lp
        // The new size is applied before setting the drawable and starting playback.
        setImageDrawable(drawable)
        startAnimation()
    }
}
