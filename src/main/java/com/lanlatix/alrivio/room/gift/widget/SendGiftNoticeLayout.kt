/*
 * Stacks gift notice lanes vertically below an offset. When enabled, lane 0 is reserved for the
 * local user's notices with its own queue, and the other lanes share a second queue. Lanes are
 * built on the first notice, using the count fitted in the first layout pass. A notice with a
 * combo key first tries to replace a lane already showing that combo. Otherwise it is queued, and
 * the callbacks hand out the next notice as lanes finish or fail. If only one lane fits, the
 * reserved lane is dropped and every notice goes through the shared queue.
 */
package com.lanlatix.alrivio.room.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.lanlatix.frame.util.UiUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.micseat.BaseSeatView
import dimen.DimenUtil
import giftdata.GiftComboInfo
import giftdata.GiftInfo
import java.util.concurrent.LinkedBlockingQueue

class SendGiftNoticeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {

    companion object {
        private val noticeHeight = DimenUtil.dp2px(42)
        private val noticeSpacing = DimenUtil.dp2pxFromFloat(5f)
        /**
         * Screen width times the factor is clamped to the seat size range, then multiplied by 1.92
         * for three rows, minus 10 dp. For example, on a 1080 px screen the result is 158; if that
         * lies within the bounds, this gives 3 × 303.36 = 910.08, minus 10 dp.
         */
        val baseTopMargin: Float = run {
            val positionOfFirst = (UiUtil.getScreenWidth() * 0.14666666f).toInt()
            val gap = BaseSeatView.let { bg ->
                positionOfFirst.coerceAtLeast(bg.minSeatSize).coerceAtMost(bg.maxSeatSize) * 1.92f
            }
            return@run 3 * gap - DimenUtil.dp2px(10)
        }
    }

    /**
     * Holds notices for any non-reserved lane. myNoticeQueue below feeds only myNoticeView.
     */
    private val noticeQueue = LinkedBlockingQueue<GiftNotice>()
    private val myNoticeView by lazy { SendGiftNoticeEffectView(context) }
    private val myNoticeQueue = LinkedBlockingQueue<GiftNotice>()

    /**
     * Defaults to 2 and is overwritten once in the first onLayout.
     */
    private var channelCount = 2
    private var channelsMeasured = false
    private val maxChannels: Int
    private var useMyNoticeView = true
    private var topOffset = baseTopMargin
    private var viewsBuilt = false

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.TOP
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout)
        // Styleable index 0 gives the lane limit, default 2. Index 1 gives the top offset,
        // defaulting to baseTopMargin.
        maxChannels = ta.getInteger(0, 2)
        topOffset = ta.getFloat(1, topOffset)
        ta.recycle()
    }

    fun addNotice(
        giftIcon: String,
        notice: GiftComboInfo?,
        giftInfo: GiftInfo?,
        fromMember: RoomMember,
        toMembers: List<RoomMember>
    ) {
        if (!useMyNoticeView) {
            addOtherNotice(giftIcon, notice, giftInfo, fromMember, toMembers)
            return
        }
        // Built at most once. If a notice arrives before the first layout, the default count of 2
        // is used and never rebuilt.
        if (!viewsBuilt) {
            rebuildChannels()
            viewsBuilt = true
        }
        // With no lanes the notice is dropped, not queued.
        if (childCount <= 0) return
        val key = notice?.comboKey

        val newNotice = GiftNotice(giftIcon, notice, giftInfo, fromMember, toMembers)
        if (key != null) {
            val existing = findViewByGiftKey(key)
            if (existing != null) {
                existing.replaceNotice(newNotice, if (existing == myNoticeView) myViewCallback else otherViewCallback)
                return
            }
        }
        // If the reserved lane is busy, showNextMyNotice returns and the notice waits for
        // myViewCallback.
        myNoticeQueue.add(newNotice)
        showNextMyNotice()
    }

    fun addOtherNotice(
        giftIcon: String,
        notice: GiftComboInfo?,
        giftInfo: GiftInfo?,
        fromMember: RoomMember,
        toMembers: List<RoomMember>
    ) {
        if (!viewsBuilt) {
            rebuildChannels()
            viewsBuilt = true
        }
        if (childCount <= 0) return

        val newNotice = GiftNotice(giftIcon, notice, giftInfo, fromMember, toMembers)
        val key = notice?.comboKey

        if (key != null) {
            val existing = findViewByGiftKey(key)
            if (existing != null) {
                existing.replaceNotice(newNotice, if (existing == myNoticeView) myViewCallback else otherViewCallback)
                return
            }
            // The combo is not on screen and no lane is free, so queued entries of this combo
            // collapse into one.
            val idle = findIdleView()
            if (idle == null) {
                // No free channel: fold queued notices of the same combo into one with the highest count
                var maxCount = notice!!.comboCount
                val iter = noticeQueue.iterator()
                while (iter.hasNext()) {
                    val n = iter.next()
                    if (n.comboInfo?.comboKey == key) {
                        if (n.comboInfo!!.comboCount > maxCount) maxCount = n.comboInfo!!.comboCount
                        iter.remove()
                    }
                }
                val mergedNotice = GiftNotice(
                    giftIcon, notice.copy(comboCount = maxCount), giftInfo, fromMember, toMembers
                )
                noticeQueue.add(mergedNotice)
                // No lane is idle, so this returns at once and the merged entry waits for a
                // callback.
                showNextNotice()
                return
            }
        }
        // Notices without a combo key always land here, with no merging.
        noticeQueue.add(newNotice)
        showNextNotice()
    }

    /**
     * Lane 0 is pushed down by topOffset; the others are separated by noticeSpacing.
     */
    private fun rebuildChannels() {
        removeAllViews()
        repeat(channelCount) { index ->
            val child = if (index == 0 && useMyNoticeView) myNoticeView
            else SendGiftNoticeEffectView(context)
            addView(child, ViewGroup.LayoutParams.MATCH_PARENT, noticeHeight)
            val params = child.layoutParams as LinearLayoutCompat.LayoutParams
            params.topMargin = if (index == 0) topOffset.toInt() else noticeSpacing
            child.layoutParams = params
        }
    }

    /**
     * Excludes topOffset. For example, two lanes at 3× density give 126 + 126 + 15 = 267 px.
     */
    fun getChannelsHeight(): Int {
        return noticeHeight * channelCount + (channelCount - 1) * noticeSpacing
    }

    /**
     * Removes lanes until they fit below topOffset but never goes under one. For example, with 290
     * px available, 2 lanes need 267 px and stay. With 200 px, the count falls to 1 and the
     * reserved lane is disabled, which also happens when the limit itself is 1.
     */
    private fun fitChannelCount(maxCount: Int): Int {
        var count = maxCount
        val availableHeight = measuredHeight - topOffset
        while (count > 1) {
            val totalH = noticeHeight * count + (count - 1) * noticeSpacing
            if (totalH <= availableHeight) break
            count--
        }
        if (count == 1) useMyNoticeView = false
        return count
    }

    /**
     * The reserved lane is skipped, so shared notices never occupy it.
     */
    private fun findIdleView(): SendGiftNoticeEffectView? {
        for (child in children) {
            if (child !is SendGiftNoticeEffectView) continue
            if (child == myNoticeView) continue
            if (!child.isBusy) return child
        }
        return null
    }

    /**
     * Only lanes in their hold-or-exit phase match. A lane still loading or sliding in is not
     * found, so a same-key notice is queued instead.
     */
    private fun findViewByGiftKey(giftKey: String): SendGiftNoticeEffectView? {
        for (child in children) {
            if (child !is SendGiftNoticeEffectView) continue
            if (child.isLeaving && child.noticeKey == giftKey) return child
        }
        return null
    }

    /**
     * Once a notice is shown, if the head of the queue has the same combo key, it is pulled out
     * and replaces that lane at once instead of waiting its turn.
     */
    private val myViewCallback = object : SendGiftNoticeEffectView.NoticeCallback {
        override fun onShow(notice: GiftNotice) {
            val next = myNoticeQueue.peek() ?: return
            val nextKey = next.comboInfo?.comboKey ?: return
            if (nextKey != notice.comboInfo?.comboKey) return
            val view = findViewByGiftKey(nextKey) ?: return
            myNoticeQueue.poll()
            view.replaceNotice(next, if (view == myNoticeView) myViewCallback else otherViewCallback)
        }
        override fun onComplete() { showNextMyNotice() }
        override fun onError(code: Int) { showNextMyNotice() }
    }

    private fun showNextMyNotice() {
        // Leaves the notice queued while the lane is busy; the callback calls back in when it
        // frees.
        if (myNoticeView.isBusy) return
        val notice = myNoticeQueue.poll() ?: return
        myNoticeView.showNotice(notice, myViewCallback)
    }

    private val otherViewCallback = object : SendGiftNoticeEffectView.NoticeCallback {
        override fun onShow(notice: GiftNotice) {
            val next = noticeQueue.peek() ?: return
            val nextKey = next.comboInfo?.comboKey ?: return
            if (nextKey != notice.comboInfo?.comboKey) return
            val view = findViewByGiftKey(nextKey) ?: return
            noticeQueue.poll()
            view.replaceNotice(next, if (view == myNoticeView) myViewCallback else otherViewCallback)
        }
        override fun onComplete() { showNextNotice() }
        override fun onError(code: Int) { showNextNotice() }
    }

    private fun showNextNotice() {
        // The lane is found before polling, so a notice is never removed without somewhere to show
        // it.
        val view = findIdleView() ?: return
        val notice = noticeQueue.poll() ?: return
        view.showNotice(notice, otherViewCallback)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Done on the first pass only, when measuredHeight is known; later layouts do not change
        // the lane count.
        if (!channelsMeasured) {
            channelCount = fitChannelCount(maxChannels)
            channelsMeasured = true
        }
    }
}
