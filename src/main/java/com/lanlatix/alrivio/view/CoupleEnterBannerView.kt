/*
 * Shows a couple-entry banner with the partner's avatar and the user's nickname. The couple level
 * selects one of three numbered SVGA background assets. When parsing completes, the result is set
 * as a drawable on the background view, unless the hosting activity has already been destroyed. A
 * parse error leaves the background as it was.
 */
package com.lanlatix.alrivio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.ActivityUtils
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.CoupleEnterBannerBinding
import message.CarNotifyMessage
import viewext.getActivity

class CoupleEnterBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CoupleEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindUserEnterAttr(userEnterAttr: CarNotifyMessage) {
        binding.ivAvatar.setImageUrl(userEnterAttr.cpAvatarUrl)
        binding.tvName.text = userEnterAttr.nickname
        // Banner background variant chosen by couple level.
        val bgRes = when (userEnterAttr.cpLevel) {
            in 5..7 -> {
                1
            }
            in 8..10 -> {
                2
            }
            in 11..12 -> {
                3
            }
            else -> {
                1
            }
        }
        parser.t("room_cp_enter_banner_${bgRes}.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The callback can arrive after the screen is gone; returning early avoids
                // touching views of a destroyed activity.
                if (ActivityUtils.isActivityDestroyed(binding.sivBg.getActivity())) {
                    return
                }
                val drawable = SVGADrawable(videoItem)
                binding.sivBg.setImageDrawable(drawable)
                binding.sivBg.q()
            }

            // Left empty, so a failed parse simply shows no animated background.
            override fun onError() {
            }
        })
    }
}
