package db

import android.view.View
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.frame.image.view.NetworkImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SvgaDrawable
import java.net.URL

/**
 * Dresses a member card in the look of its user's VIP level, from the level's user-info card
 * config; a level without one hides the card's border and background views.
 */
object SeatNameStyler {

    fun showCardBorder(vipLevel: Int, imageView: NetworkImageView, svgaView: SVGAImageView) {
        show(LevelModule.getVipConfig(vipLevel)?.parseUserInfoDynamicCard()?.border, imageView, svgaView)
    }

    /**
     * The dynamic card's background, else the level's static card.
     */
    fun showBackground(vipLevel: Int, imageView: NetworkImageView, svgaView: SVGAImageView) {
        val config = LevelModule.getVipConfig(vipLevel)
        show(config?.parseUserInfoDynamicCard()?.background ?: config?.vipUserInfoCard, imageView, svgaView)
    }

    /**
     * An svga url plays in [svgaView], any other shows in [imageView]; an empty url hides both.
     */
    private fun show(url: String?, imageView: NetworkImageView, svgaView: SVGAImageView) {
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            svgaView.visibility = View.GONE
            return
        }
        if (!url.contains("svga")) {
            svgaView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            imageView.setImageUrl(url)
            return
        }
        imageView.visibility = View.GONE
        svgaView.visibility = View.VISIBLE
        SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView.setImageDrawable(SvgaDrawable(videoItem))
                svgaView.startAnimation()
            }

            override fun onError() {}
        })
    }
}
