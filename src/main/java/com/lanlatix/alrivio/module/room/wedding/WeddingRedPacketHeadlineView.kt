/*
 * Shows one wedding red-packet upgrade headline. It has a level-based background and countdown
 * badge, an icon, a title, and a button that opens the notified room. bindNotify stores the notify
 * and fills the views. The countdown is then worked out from the notify's timestamp and ticks once
 * a second through a posted runnable. The ticker stops when it reaches zero, when the view is
 * detached, or on stopAnimation. Reattaching recomputes the countdown from the timestamp, so time
 * spent detached is counted.
 */
package com.lanlatix.alrivio.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WeddingRedPacketHeadlineBinding
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import kotlin.math.max
import app.notify.WeddingRedPacketUpgradeNotify
import viewutil.ViewVisibilityUtils

class WeddingRedPacketHeadlineView constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Holds the last bound notify. resetCountdown does nothing until one is set.
     */
    private var notify: WeddingRedPacketUpgradeNotify? = null

    /**
     * Remaining seconds. A negative value hides the badge.
     */
    private var countdown = 0L

    val binding = WeddingRedPacketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    var headlineOpListener: HeadlineOpListener? = null

    // One-second countdown ticker
    private val tickRunnable: Runnable = Runnable {
        countdown--
        updateCountdownText()
        scheduleNextTick()
    }

    private fun setSvgaBackground(level: Int){
        // Levels below 1 are raised to 1 and levels above 3 are lowered to 3, so 0 becomes 1 and 5
        // becomes 3.
        val clampedLevel = level.coerceAtLeast(1).coerceAtMost(3)
        val url = RoomModule.getMicDisplayName(clampedLevel)
        binding.svgaBg.setUrl(url)
    }

    private fun scheduleNextTick() {
        // Ticking ends once the count reaches zero, and the badge is hidden only while the view is
        // attached.
        if (countdown <= 0) {
            if (isAttachedToWindow) {
                ViewVisibilityUtils.hide(binding.tvCountdown)
            }
            return
        }
        // Remove existing callbacks to avoid overlaps and re-arm next tick in 1s
        removeCallbacks(tickRunnable)
        postDelayed(tickRunnable, 1000L)
    }

    private fun openRoom(
        notify: WeddingRedPacketUpgradeNotify,
        view: View,
    ) {
        // The listener is told before the activity is checked, so it still fires when no activity
        // is available and no route starts.
        headlineOpListener?.onHeadlineClick()
        // jump to room
        val activity = AppUtil.getCurrentActivity() ?: return
        RouterManager.route(activity, "/room").putExtra(
            "extra_enter_room_info",
            EnterRoomInfo(notify.roomId, JoinRoomFrom.WEDDING_RED_PACKET_HEADLINE.from)
        ).start()
    }

    private fun setCountdownBg(level: Int) {
        // Any level other than 1 or 2 uses the level-3 badge. A level of 0 therefore pairs a
        // level-1 background with a level-3 badge.
        val resId = when (level) {
            1 -> R.drawable.room_wedding_red_packet_headline_countdown_bg_lv1
            2 -> R.drawable.room_wedding_red_packet_headline_countdown_bg_lv2
            3 -> R.drawable.room_wedding_red_packet_headline_countdown_bg_lv3
            else -> R.drawable.room_wedding_red_packet_headline_countdown_bg_lv3
        }
        binding.tvCountdown.setBackgroundResource(resId)
    }

    fun stopAnimation() {
        binding.svgaBg.isClearsAfterStop = true
        cancelTick()
    }

    fun cancelTick() {
        removeCallbacks(tickRunnable)
    }

    fun updateCountdownText() {
        // Does nothing while detached. onAttachedToWindow recomputes and redraws the text later.
        if (!isAttachedToWindow) {
            return
        }
        // A count of 0 still shows "0s". Only negative counts hide the badge.
        if (countdown >= 0) {
            ViewVisibilityUtils.show(binding.tvCountdown)
            binding.tvCountdown.text =  max(0L, countdown).toString() + "s"
        } else {
            ViewVisibilityUtils.hide(binding.tvCountdown)
        }
    }

    fun resetCountdown() {
        val n = notify ?: return
        // Time passed since the notify, never negative
        val elapsed = max(0L, System.currentTimeMillis() - n.extraValue)
        // Convert milliseconds to seconds
        countdown = (61 * 1000L - elapsed) / 1000
        updateCountdownText()
        scheduleNextTick()
    }

    fun bindNotify(notify: WeddingRedPacketUpgradeNotify) {
        // The notify must be stored first, because resetCountdown reads it at the end of this
        // method.
        this.notify = notify
        setSvgaBackground(notify.level)
        setCountdownBg(notify.level)
        binding.ivIcon.setImageUrl(notify.picUrl)
        binding.content.text = ResourceUtil.getString(R.string.room_wedding_red_packet_headline_title, notify.level)
        // Each bind replaces the click handler, so the button always opens the room of the most
        // recent notify.
        binding.btnGo.setOnClickListener {
            openRoom(notify, it)
        }
        resetCountdown()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resetCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the posted tick so that no countdown runs while the view is detached.
        cancelTick()
    }
}
