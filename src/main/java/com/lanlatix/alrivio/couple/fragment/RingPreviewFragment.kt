/*
 * Plays a looping SVGA preview of a ring's dynamic preview URL. onCreate has Router.injector
 * inject the fragment's arguments, and initViews starts playback from whatever ringInfo then
 * holds. A null ring or an empty URL loads nothing, and the view keeps its layout visibility.
 * Decoding finishes in a callback that touches the view only while the fragment is still alive.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.ext.FragmentExt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.store.data.RingInfo
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.FragmentRingPreviewBinding
import java.net.URL

class RingPreviewFragment : BaseFragment(R.layout.fragment_ring_preview) {

    private val binding: FragmentRingPreviewBinding by viewBinding(FragmentRingPreviewBinding::bind)

    /**
     * This value is read only when playback starts, so changing it later does not restart the
     * preview.
     */
    var ringInfo: RingInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injector.inject(this)
    }

    override fun initViews() {
        super.initViews()
        playRingReview()
    }

    private fun playRingReview() {
        val url = ringInfo?.dynamicPreviewUrl
        if (!url.isNullOrEmpty()) {
            // A loop count of -1 makes the animation repeat without end.
            binding.svgaPreview.loops = -1
            // URL(url) throws MalformedURLException at once for a string without a valid protocol.
            getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // This guards the binding access, because the callback can arrive after the
                    // fragment has left the screen.
                    if (FragmentExt.isAlive(this@RingPreviewFragment)) {
                        // The preview becomes visible only once a decoded animation is ready to
                        // play.
                        binding.svgaPreview.visibility = View.VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        binding.svgaPreview.setImageDrawable(drawable)
                        binding.svgaPreview.startAnimation()
                    }
                }

                // A failed decode is ignored, so the preview stays as it was.
                override fun onError() {}
            })
        }
    }
}
