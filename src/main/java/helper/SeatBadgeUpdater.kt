/*
 * Every method looks up the level's config through CoupleModule.getCoupleDetail. When there is no
 * config, the method returns before touching any view, so the views keep their current visibility
 * and content. URL-based images go through loadUrl, which shows or hides the view. loadAvatarFrame
 * additionally chooses between a static image view and an SVGA player.
 */
package helper

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.dp
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SvgaDrawable
import java.net.URL

/**
 * Dresses couple views in the look of the couple's level, from the level's config; a level
 * without config leaves the views as they are.
 */
object SeatBadgeUpdater {

    /**
     * A null or empty url hides the view with GONE instead of loading anything. A non-empty url
     * makes the view visible first, then starts the load.
     */
    private fun loadUrl(url: String?, view: NetworkImageView) {
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setImageUrl(url)
        }
    }

    fun updateAvatarFrame(level: Int, view: NetworkImageView) {
        val config = CoupleModule.getCoupleDetail(level) ?: return
        loadUrl(config.couplePersonalAvatarFrame, view)
    }

    fun updateBackground(level: Int, view: NetworkImageView) {
        val config = CoupleModule.getCoupleDetail(level) ?: return
        loadUrl(config.coupleCardBg, view)
    }

    /**
     * The button takes the level's colour gradient.
     */
    fun updateGoButton(level: Int, button: View) {
        // A missing config or a missing levelColor both return early, leaving the button's
        // background unchanged.
        val color = CoupleModule.getCoupleDetail(level)?.levelColor ?: return
        button.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(color.startColor, color.endColor)).apply {
            // GradientDrawable limits the radius to half the shorter side. So 100dp gives fully
            // rounded ends on any button less than 200dp tall or wide.
            cornerRadius = 100f.dp.toFloat()
        }
    }

    fun updateLevelMedal(level: Int, view: NetworkImageView) {
        val config = CoupleModule.getCoupleDetail(level) ?: return
        loadUrl(config.coupleLevelMedal, view)
    }

    /**
     * Same as updateLevelMedal.
     */
    fun showMedal(level: Int, view: NetworkImageView) = updateLevelMedal(level, view)

    /**
     * The level's avatar frame: an svga frame plays in [svgaView], any other shows in [imageView].
     */
    fun loadAvatarFrame(level: Int, imageView: NetworkImageView, svgaView: SVGAImageView) {
        // Unlike loadUrl, a null frame here returns without hiding either view.
        val url = CoupleModule.getCoupleDetail(level)?.couplePersonalAvatarFrame ?: return
        // Any url containing "svga" anywhere, whether in the path or the query, goes to the SVGA
        // player. Every other url hides svgaView and uses loadUrl.
        if (!url.contains("svga")) {
            svgaView.visibility = View.GONE
            loadUrl(url, imageView)
            return
        }
        // The static view is hidden before decoding begins, so nothing shows until onComplete
        // runs.
        imageView.visibility = View.GONE
        svgaView.visibility = View.VISIBLE
        // decodeFromURL reports back through the callback instead of returning the animation.
        SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView.setImageDrawable(SvgaDrawable(videoItem))
                svgaView.startAnimation()
            }

            override fun onError() {}
        })
    }
}
