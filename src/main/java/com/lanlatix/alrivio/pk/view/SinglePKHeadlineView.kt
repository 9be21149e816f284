/*
 * Shows a headline banner for a 1v1 PK level notification. bind fills two avatars and a text,
 * starts loading a background SVGA animation from an object-storage URL, and shows a go button
 * only above level 3. Tapping that button routes the current activity to the room screen with the
 * notification's room id and the headline join source. The SVGA decode finishes asynchronously,
 * and its callback checks that the hosting activity is still alive before touching the view.
 */
package com.lanlatix.alrivio.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pknotify.SinglePKLevelNotify
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.oss.getIOssService as ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.pk.export.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.PkHeadlineBinding as SinglePkHeadlineBinding
import java.net.URL
import viewutil.ViewVisibilityUtils

class SinglePKHeadlineView(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    val binding = SinglePkHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Computed on each read. The result is passed to URL(), so it must be an absolute URL or the
     * constructor throws.
     */
    private val levelHeadLineSvga: String
        get() {
            return ossService().getObjectUrl("/activity/pk/pk_single_pk_headline.svga")
        }

    fun loadHeadlineSvga() {
        try {
            parser.decodeFromURL(URL(levelHeadLineSvga), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The decode finishes later and the activity may have closed by then, so the
                    // drawable is set only while the activity is still active.
                    if (ActivityUtils.isFinishingOrDestroyed(ViewVisibilityUtils.getActivity(this@SinglePKHeadlineView))) {
                        return
                    }
                    val svgaDrawable = SVGADrawable(videoItem)
                    binding.svgaBg.setImageDrawable(svgaDrawable)
                    binding.svgaBg.startAnimation()
                }

                // Decode failures are ignored, and svgaBg keeps whatever drawable it already had.
                override fun onError() {}

            })
        } catch (e: Throwable) {
            throw e
        }
    }

    fun bind(notify: SinglePKLevelNotify) {
        loadHeadlineSvga()
        binding.leftAvatar.setImageUrl(notify.pkInfo.pkCreator.url)
        // The acceptor may be null, in which case the right avatar receives a null URL.
        binding.rightAvatar.setImageUrl(notify.pkInfo.pkAcceptor?.url)
        binding.tvDesc.text = ResourceUtils.getString(R.string.pk_single_pk_headline)
        // A level of 3 or less hides the button, and level 4 or above shows it.
        if (notify.level > 3) {
            ViewVisibilityUtils.visible(binding.btnGo)
        } else {
            ViewVisibilityUtils.gone(binding.btnGo)
        }
        binding.btnGo.setOnClickListener {
            openRoom(notify, it)
        }
    }
    private fun openRoom(notify: SinglePKLevelNotify, view: View) {
        // If no activity is current, the tap does nothing.
        val activity = AppUtil.getCurrentActivity() ?: return
        Router.build(activity,"/room").withParcelable("extra_enter_room_info", EnterRoomInfo(notify.roomId, JoinRoomFrom.SINGLE_PK_HEADLINE.from)).start()
    }
}
