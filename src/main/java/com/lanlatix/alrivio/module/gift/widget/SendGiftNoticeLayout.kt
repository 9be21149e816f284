/*
 * Stacks several gift-notice channels vertically and decides which channel plays each notice.
 * showGift feeds a queue reserved for channel 0, and enqueueGift feeds a shared queue served by
 * the other idle channels. Both first try to hand a combo update to a channel already holding that
 * combo flag. Channels are built on the first gift, and the first layout trims the channel count
 * to what fits. Each listener pulls the next queued notice on completion or error, and on start
 * lets a queued notice of the same combo take over the visible one.
 */
package com.lanlatix.alrivio.module.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.room.data.RoomMember
import app.gift.SendBackpackItemNotify
import app.gift.SendGiftNotify
import java.util.concurrent.LinkedBlockingQueue
import app.settings.lazyUnsafe
import density.DensityUtils as DimensionUtils
import com.lanlatix.alrivio.room.micseat.BaseSeatView.Companion as SizeConstants

class SendGiftNoticeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val myNoticeView by lazyUnsafe { SendGiftNoticeEffectView(context) }
    /**
     * Own notices, played one at a time on channel 0.
     */
    private val myNoticeQueue = LinkedBlockingQueue<SendGiftNotice>()
    /**
     * Notices for the other channels; enqueueGift may collapse entries that share a combo flag.
     */
    private val pendingQueue = LinkedBlockingQueue<SendGiftNotice>()
    private val maxChannelCount: Int
    /**
     * Replaced by the fitted value on the first layout; channels are built only once, so they keep
     * whatever count was set when the first gift arrived.
     */
    private var channelCount = 2
    private var stackingEnabled = true
    private var firstMarginTop = DEFAULT_MARGIN_TOP
    private var channelsInitialized = false
    private var measured = false

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.TOP
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout)
        maxChannelCount = typedArray.getInteger(R.styleable.SendGiftNoticeLayout_channelCount, 2)
        // Read as a raw float and used as pixels for the first channel's top margin and for the
        // fit calculation.
        firstMarginTop = typedArray.getFloat(R.styleable.SendGiftNoticeLayout_marginTopForFirst, firstMarginTop)
        typedArray.recycle()
    }

    private val otherNoticeListener = object : SendGiftNoticeEffectView.NoticeListener {
        override fun onStart(notice: SendGiftNotice) { promoteNotice(notice) }
        override fun onComplete() { showNextNotice() }
        // Errors advance the queue like completion does, so a failed icon load does not block
        // later notices.
        override fun onError(errorCode: Int) { showNextNotice() }
    }

    private val myNoticeListener = object : SendGiftNoticeEffectView.NoticeListener {
        override fun onStart(notice: SendGiftNotice) { promoteMyNotice(notice) }
        override fun onComplete() { showNextMyNotice() }
        override fun onError(errorCode: Int) { showNextMyNotice() }
    }

    fun showGift(giftIcon: String, sendGiftNotify: SendGiftNotify? = null, sendBackpackItemNotify: SendBackpackItemNotify? = null,
                 fromMember: RoomMember, toMembers: List<RoomMember>, fromScene: Int? = FromScene.IN_ROOM.scene) {
        if (!stackingEnabled) { enqueueGift(giftIcon, sendGiftNotify, sendBackpackItemNotify, fromMember, toMembers); return }
        if (!channelsInitialized) { initChannels(); channelsInitialized = true }
        if (childCount <= 0) return
        val comboKey = sendGiftNotify?.comboFlag
        val noticeData = SendGiftNotice(giftIcon, sendGiftNotify, sendBackpackItemNotify, fromMember, toMembers)
        // A match exists only while a channel is in its hold or exit phase; the update is then
        // rebound in place instead of being queued.
        if (comboKey != null) { val matchView = findViewForGift(comboKey); if (matchView != null) { matchView.replaceNotice(noticeData, if (matchView == myNoticeView) myNoticeListener else otherNoticeListener); return } }
        myNoticeQueue.add(noticeData); showNextMyNotice()
    }

    fun enqueueGift(giftIcon: String, sendGiftNotify: SendGiftNotify?, sendBackpackItemNotify: SendBackpackItemNotify?,
                    fromMember: RoomMember, toMembers: List<RoomMember>) {
        if (!channelsInitialized) { initChannels(); channelsInitialized = true }
        if (childCount <= 0) return
        val noticeData = SendGiftNotice(giftIcon, sendGiftNotify, sendBackpackItemNotify, fromMember, toMembers)
        val comboKey = sendGiftNotify?.comboFlag
        if (comboKey != null) {
            val matchView = findViewForGift(comboKey)
            if (matchView != null) { matchView.replaceNotice(noticeData, if (matchView == myNoticeView) myNoticeListener else otherNoticeListener); return }
            val idleView = findIdleView()
            // Merging happens only when every other channel is busy; with an idle channel, the
            // notice is queued and played at once.
            if (idleView == null && sendGiftNotify != null) {
                // Merge queued notices of the same combo into one, keeping the highest combo count
                var maxCombo = sendGiftNotify.combo
                val iter = pendingQueue.iterator()
                while (iter.hasNext()) {
                    val item = iter.next(); val itemNotify = item.sendGiftNotify
                    if (itemNotify != null && itemNotify.comboFlag == comboKey) {
                        if (itemNotify.combo > maxCombo) maxCombo = itemNotify.combo
                        iter.remove()
                    }
                }
                pendingQueue.add(SendGiftNotice(giftIcon, sendGiftNotify.copy(combo = maxCombo), sendBackpackItemNotify, fromMember, toMembers))
                showNextNotice(); return
            }
        }
        pendingQueue.add(noticeData); showNextNotice()
    }

    private fun initChannels() {
        removeAllViews()
        for (i in 0 until channelCount) {
            // Channel 0 is the own-notice view only while stacking is enabled; every other slot
            // gets a fresh view.
            val view = if (i == 0 && stackingEnabled) myNoticeView else SendGiftNoticeEffectView(context)
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, CHANNEL_HEIGHT)
            (view.layoutParams as LayoutParams).apply { topMargin = if (i == 0) firstMarginTop.toInt() else CHANNEL_SPACING; view.layoutParams = this }
        }
    }

    /**
     * Excludes the own-notice view, so the shared queue never uses channel 0 while it is reserved.
     */
    private fun findIdleView(): SendGiftNoticeEffectView? = children.filterIsInstance<SendGiftNoticeEffectView>().firstOrNull { it != myNoticeView && !it.isActive }
    /**
     * Requires the exit phase, so a channel that is still loading or sliding in is never matched.
     */
    private fun findViewForGift(comboFlag: String): SendGiftNoticeEffectView? = children.filterIsInstance<SendGiftNoticeEffectView>().firstOrNull { it.noticeKey == comboFlag && it.isExiting1 }

    /**
     * Checks for an idle channel before polling, so a notice stays queued while all channels are
     * busy.
     */
    fun showNextNotice() { val view = findIdleView() ?: return; val notice = pendingQueue.poll() ?: return; view.loadAndShow(notice, otherNoticeListener) }
    fun showNextMyNotice() { if (myNoticeView.isActive) return; val notice = myNoticeQueue.poll() ?: return; myNoticeView.loadAndShow(notice, myNoticeListener) }

    /**
     * Runs when a channel enters its hold; if the head of the shared queue has the same combo
     * flag, it is taken and rebound onto the visible channel instead of waiting for a free one.
     */
    fun promoteNotice(notice: SendGiftNotice) { val next = pendingQueue.peek() ?: return; val nextFlag = next.sendGiftNotify?.comboFlag ?: return; if (nextFlag != notice.sendGiftNotify?.comboFlag) return; val matchView = findViewForGift(nextFlag) ?: return; pendingQueue.poll(); matchView.replaceNotice(next, if (matchView == myNoticeView) myNoticeListener else otherNoticeListener) }
    fun promoteMyNotice(notice: SendGiftNotice) { val next = myNoticeQueue.peek() ?: return; val nextFlag = next.sendGiftNotify?.comboFlag ?: return; if (nextFlag != notice.sendGiftNotify?.comboFlag) return; val matchView = findViewForGift(nextFlag) ?: return; myNoticeQueue.poll(); matchView.replaceNotice(next, if (matchView == myNoticeView) myNoticeListener else otherNoticeListener) }

    /**
     * Example: two channels give 2 × 42 dp plus 5 dp of spacing, which is 89 dp, returned in
     * pixels.
     */
    fun getChannelsHeight(): Int = channelCount * CHANNEL_HEIGHT + (channelCount - 1) * CHANNEL_SPACING
    // Reduces the channel count until all channels fit below the first margin; a single channel disables the own-notice channel
    private fun fitChannelCount(maxCount: Int): Int { var adjusted = maxCount; val availableHeight = measuredHeight - firstMarginTop; while (adjusted > 1 && adjusted * CHANNEL_HEIGHT + (adjusted - 1) * CHANNEL_SPACING > availableHeight) adjusted--; if (adjusted == 1) stackingEnabled = false; return adjusted }

    /**
     * Fits the count only once. Example: with 200 px below the first margin, 126 px channels and
     * 15 px spacing, two channels need 267 px, so the count drops to 1 and stacking turns off.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) { super.onLayout(changed, left, top, right, bottom); if (!measured) { channelCount = fitChannelCount(maxChannelCount); measured = true } }

    companion object {
        private val CHANNEL_HEIGHT = DimensionUtils.dp2px(42)
        private val CHANNEL_SPACING = DimensionUtils.dp2px(5f)
        // Derived from a screen-width based size clamped between the small and large icon sizes
        private val DEFAULT_MARGIN_TOP = ((DisplayUtils.getScreenWidth() * 0.14666666f).toInt().coerceAtLeast(SizeConstants.minSize()).coerceAtMost(SizeConstants.maxSize()) * 2.2f).let { 3 * it - DimensionUtils.dp2px(10) }

        /**
         * The default first-channel margin in pixels: the clamped size times 2.2, tripled, minus
         * 10 dp.
         */
        val defaultMarginTop: Float get() = DEFAULT_MARGIN_TOP
    }
}
