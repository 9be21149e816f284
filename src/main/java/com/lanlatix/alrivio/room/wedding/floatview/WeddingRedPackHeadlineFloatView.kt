/*
 * Shows a wedding red packet level headline in its own window. getWindowLayoutParams places a 60
 * dp banner near the top. onCreate makes the SVGA view the content, starts loading the artwork for
 * the event's level and schedules the banner's own dismissal.
 */
package com.lanlatix.alrivio.room.wedding.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.room.wedding.data.headlineBgUrls
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * A banner across the top of the screen showing the artwork of the level a wedding red packet
 * reached; it removes itself after [SHOW_MILLIS].
 */
class WeddingRedPackHeadlineFloatView(private val params: WeddingRedPacketFloatViewParams) : BaseFloatView(params) {

    private val headlineView by lazy { SVGAImageView(context) }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = ScreenUtil.dp2px(60f)
        lp.format = PixelFormat.TRANSLUCENT
        // Not focusable and not touch modal, so key input stays with the app and touches outside
        // the banner reach the windows behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        lp.gravity = Gravity.START or Gravity.TOP
        // With top-start gravity, y moves the banner 60 dp down from the top edge.
        lp.y = ScreenUtil.dp2px(60f)
        return lp
    }

    override fun onCreate() {
        super.onCreate()
        contentView = headlineView
        // Levels outside 1..3 show the nearest level's artwork.
        val url = headlineBgUrls[params.event.type.coerceIn(1, 3) - 1]
        SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                headlineView.setImageDrawable(SVGADrawable(videoItem))
                headlineView.startAnimation()
            }

            override fun onError() {
            }
        })
        // Dismisses after SHOW_MILLIS whether or not the artwork has loaded; a failed decode
        // leaves the banner blank until then.
        postDelayed({ dismiss("timeout") }, SHOW_MILLIS)
    }

    companion object {
        const val SHOW_MILLIS = 5000L
    }
}
