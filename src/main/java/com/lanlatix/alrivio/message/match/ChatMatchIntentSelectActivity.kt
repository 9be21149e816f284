/*
 * Shows the match-intent picker as a full screen: it hands the content area to
 * ChatMatchIntentSelectComp in FULL mode and decorates the screen around it. The decoration is a
 * background image fetched from object storage, a random "people" count with the number styled,
 * and an SVGA animation decoded from a URL. Both initComponents and initViews read binding, and
 * whichever runs first inflates it.
 */
package com.lanlatix.alrivio.message.match

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.message.match.component.ChatMatchIntentSelectComp
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.ActivityChatMatchIntentSelectBinding
import inject.StatusBarHelper
import java.net.URL
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random

class ChatMatchIntentSelectActivity : BaseActivity() {

    /**
     * The layout is inflated on first access and reused after that; the lazy takes no lock, so it
     * is read only from the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChatMatchIntentSelectBinding.inflate(layoutInflater)
    }

    override fun initComponents() {
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.FULL).attach()
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setStatusBarColor(R.color.black)
        setContentView(binding.root)
        (binding.topLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding.bg.setImageUrl(getIOssService().getObjectUrl("/big_img/match_chat/match_bg.png"))

        binding.header.backCallback = {
            finish()
        }

        // The upper bound is exclusive, so the count is always four digits, for example 4821.
        val peopleNumber = Random.nextInt(1000, 10000)
        val peopleString = peopleNumber.toString()
        val intentText = SpannableStringBuilder(
            ResourceUtils.getString(com.lanlatix.alrivio.message.R.string.message_match_people, peopleString)
        )
        // The first place the digits appear in the formatted text marks the range to style, so
        // "4821 people…" gives the range 0 to 4.
        val peopleIndex = intentText.indexOf(peopleString)
        intentText.applySpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF1DF9FF)),
            peopleIndex,
            peopleIndex + peopleString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // A second span on the same range makes only the digits larger, at 18dp converted to
        // pixels.
        intentText.applySpan(
            AbsoluteSizeSpan(ScreenUtil.dp2px(18f)),
            peopleIndex,
            peopleIndex + peopleString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.intentText.text = intentText

        getParser().decodeFromURL(URL(getIOssService().getObjectUrl("/big_img/match_chat/prepare_match.svga")), object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding finishes asynchronously and can end after the screen is closed, so the
                // views are touched only while the activity is alive.
                if (ActivityUtils.isDestroyed(this@ChatMatchIntentSelectActivity)) return
                // The animation view is made visible only once a decoded entity is ready to play.
                binding.svgaView.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                binding.svgaView.setImageDrawable(drawable)
                binding.svgaView.startAnimation()
            }

            override fun onError() {

            }
        })
    }
}
