/*
 * Share-button icon that, 60 seconds after being attached to a window, animates once to a randomly
 * chosen channel icon (Facebook or WhatsApp) and exposes that channel as currentChannel. Thirty
 * seconds after the channel icon appears, it fades back to the generic icon and clears the
 * channel. Each swap shrinks and fades out over 150 ms, then grows back in. Detaching removes both
 * pending runnables and cancels any running animation, and each re-attach schedules the rotation
 * again.
 */
package com.lanlatix.alrivio.room.share

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.lanlatix.frame.util.removeUiCallback
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.share.ShareChannelHelper

/**
 *
 * @Description: 语音房分享
 *
 */
class RoomShareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val channels = listOf(
        ShareChannel.FB,
        ShareChannel.WHATSAPP
    )

    var currentChannel: ShareChannel? = null

    init {
        setImageResource(R.drawable.room_share_ic)
    }

    private val rotateRunnable = Runnable {
        cycleShareChannel()
    }

    private val restoreRunnable = Runnable {
        fadeOutIcon()
    }

    private fun fadeOutIcon() {
        animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(150).withEndAction { resetIcon() }.start()
    }

    private fun resetIcon() {
        setImageResource(R.drawable.room_share_ic)
        currentChannel = null
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(150).start()
    }

    private fun cycleShareChannel() {
        // The range 0..1 matches the two entries in channels, so only those two can be picked.
        val index = (0..1).random()
        val channel = channels[index]
        // The channel is set before the fade starts, so a click during the 150 ms fade-out already
        // shares to the new channel.
        currentChannel = channel
        animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(150).withEndAction {
            showChannelIcon(channel)
        }.start()
    }

    private fun showChannelIcon(channel: ShareChannel) {
        setImageResource(ShareChannelHelper.channelIcon(channel))
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(150).withEndAction {
            scheduleHide()
        }.start()
    }

    private fun scheduleHide() {
        // The generic icon returns 30 seconds after the channel icon has fully appeared.
        postOnUiThreadDelayed(restoreRunnable, 30_000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 60秒后开始轮播分享渠道，只播放一次
        postOnUiThreadDelayed(rotateRunnable, 60_000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeUiCallback(rotateRunnable)
        removeUiCallback(restoreRunnable)
        animate().cancel()
    }
}
