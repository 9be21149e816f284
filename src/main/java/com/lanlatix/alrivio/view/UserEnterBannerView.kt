/*
 * Shows a room entry banner in either a normal or a VIP layout, chosen by whether the user's level
 * config has a non-empty SVGA URL. The normal layout fills in the avatar, name, content, level and
 * official badge, then shows the bundled banner animation. The VIP layout fills in matching fields
 * and loads the level's remote SVGA. If that URL is not a valid web URL or fails to parse, it
 * falls back to the same bundled banner. Every parse callback first checks that the hosting
 * activity is still valid before touching views.
 */
package com.lanlatix.alrivio.view

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.alrivio.level.LevelManager
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.UserEnterBannerBinding
import message.CarNotifyMessage
import viewext.getActivity
import viewutil.hide
import viewutil.show
import java.net.URL

class UserEnterBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = UserEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shared by the normal layout and both VIP fallbacks; the target view is made visible only
     * after a parse completes and the activity check passes.
     */
    internal fun playEnterBannerSvga(svgaView: SVGAImageView) {
        parser.t("room_user_enter_banner.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!checkViewActive) return
                svgaView.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                svgaView.setImageDrawable(drawable)
                svgaView.q()
            }
            override fun onError() {}
        })
    }
    fun bindUserEnterBanner(userEnterAttr: CarNotifyMessage, content: String) {
        // levelId is converted with toInt; a null config or an empty URL selects the normal
        // layout.
        val levelConfig = LevelManager.instance.getLevelConfig(userEnterAttr.levelId.toInt())
        val svgaUrl = levelConfig?.svgaUrl
        if (!svgaUrl.isNullOrEmpty()) {
            bindVipEnterBanner(userEnterAttr, content)
        } else {
            // The two layouts are toggled as a pair, so a reused view never shows both.
            binding.vipLayout.visibility = View.GONE
            binding.normalLayout.visibility = View.VISIBLE
            val b = binding
            b.avatar.setImageUrl(userEnterAttr.avatarUrl)
            b.nameTv.text = userEnterAttr.nickname
            b.contentTv.text = content
            b.levelView.setLevel(userEnterAttr.level.toInt())
            if (userEnterAttr.memberData?.userInfo?.isOfficial == true) {
                b.ivOfficial.show()
            } else {
                b.ivOfficial.hide()
            }
            playEnterBannerSvga(b.svgaBg)
        }
    }

    /**
     * A getter evaluated on each access, so callbacks see the activity state at the moment they
     * run rather than at bind time.
     */
    internal val checkViewActive: Boolean get() = !ActivityUtils.isActivityInvalid(getActivity())

    private fun bindVipEnterBanner(userEnterAttr: CarNotifyMessage, content: String) {
        val b = binding
        b.vipLayout.visibility = View.VISIBLE
        b.normalLayout.visibility = View.GONE
        val vipBinding = b
        vipBinding.avatarVip.setImageUrl(userEnterAttr.avatarUrl)
        vipBinding.vipNameTv.text = userEnterAttr.nickname
        vipBinding.vipContentTv.text = content
        if (userEnterAttr.memberData?.userInfo?.isOfficial == true) {
            vipBinding.ivOfficialVip.show()
        } else {
            vipBinding.ivOfficialVip.hide()
        }

        // The level config is looked up again here rather than passed in from bindUserEnterBanner.
        val levelConfig = LevelManager.instance.getLevelConfig(userEnterAttr.levelId.toInt())
        val svgaUrl = levelConfig?.svgaUrl
        // Fall back to the bundled banner when the level has no valid web URL.
        if (svgaUrl.isNullOrEmpty() || Patterns.WEB_URL.matcher(svgaUrl).matches().not()) {
            playEnterBannerSvga(vipBinding.vipSvgaBg)
            return
        }
        parser.E(URL(svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onError() {
                // A remote failure falls back to the bundled banner, but only while the activity
                // is still valid.
                if (!checkViewActive) return
                playEnterBannerSvga(vipBinding.vipSvgaBg)
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!checkViewActive) return
                val drawable = SVGADrawable(videoItem)
                vipBinding.vipSvgaBg.setImageDrawable(drawable)
                vipBinding.vipSvgaBg.q()
            }
        })
    }
}
