/*
 * Shows gift-sending notices in a vertical stack of SendGiftNoticeEffectView channels sized to the
 * layout's measured height. Incoming notices either join a view that already shows the same gift
 * icon, or wait in one of two queues: myNoticeQueue feeds only myNoticeView (the first channel in
 * multi-channel mode), and noticeQueue feeds any other idle channel. Each view reports back
 * through queueListener or pendingListener, which start the next queued notice on completion or
 * failure and pull a matching queued notice into the view when a notice is shown. The first
 * onLayout fixes the channel count, and the first notice creates the channel views.
 */
package com.lanlatix.alrivio.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.export.R
import app.gift.SendBackpackItemNotify as GiftExtra
import app.gift.SendGiftNotify
import java.util.concurrent.LinkedBlockingQueue
import com.lanlatix.alrivio.room.micseat.BaseSeatView.Companion as ScreenSize
import density.DensityUtils

class SendGiftNoticeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
        private val noticeHeight = DensityUtils.dp2px(42)
        private val channelSpacing = DensityUtils.dp2px(5)
        /**
         * Takes the screen width times 0.14666666f, clamps it to ScreenSize's min and max sizes,
         * multiplies by 2.2f and by 3, then subtracts 10dp; e.g. a clamped 100px gives 660px minus
         * 10dp.
         */
        val defaultTopMargin = 3 * ((ScreenUtil.getScreenWidth() * 0.14666666f).toInt().coerceAtMost(ScreenSize.maxSize()).coerceAtLeast(ScreenSize.minSize()) * 2.2f) - DensityUtils.dp2px(10)
    }

    // 等待空闲通道的礼物展示队列
    private val noticeQueue = LinkedBlockingQueue<GiftNotice>()
    // 等待自己通道的礼物展示队列
    private val myNoticeQueue = LinkedBlockingQueue<GiftNotice>()

    /**
     * Kept as a Lazy so the own-channel view is built only when it is first accessed.
     */
    private val myNoticeViewLazy = lazy {
        SendGiftNoticeEffectView(context)
    }
    private val myNoticeView: SendGiftNoticeEffectView by myNoticeViewLazy

    // 可支持的最大渠道个数
    private val channelCount: Int
    /**
     * Guards the one-time channel fit in onLayout.
     */
    private var layoutMeasured = false
    /**
     * Starts at 2 and is replaced by fitChannelCount on the first layout; createChannelViews uses
     * whatever value it has when it runs.
     */
    private var visibleChannels = 2
    private var channelsCreated = false
    /**
     * Set to false only by fitChannelCount when just one channel fits; after that, every notice
     * goes through enqueueNotice and no channel is reserved for myNoticeView.
     */
    private var multiChannel = true
    private var topMargin = defaultTopMargin

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.TOP
        val a = context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout)
        channelCount = a.getInteger(R.styleable.SendGiftNoticeLayout_channelCount, 2)
        // Uses the styled attribute when present, otherwise keeps defaultTopMargin.
        topMargin = a.getFloat(R.styleable.SendGiftNoticeLayout_marginTopForFirst, topMargin)
        a.recycle()
    }

    // 显示礼物展示
    fun showGiftNotice(
        giftIcon: String,
        sendGiftNotify: SendGiftNotify? = null,
        giftExtra: GiftExtra? = null,
        fromMember: RoomMember,
        toMembers: List<RoomMember>,
        fromScene: Int? = FromScene.IN_ROOM.scene,
    ) {
        // With a single channel there is no dedicated own channel, so the notice is handled like
        // any other pending notice.
        if (!multiChannel) {
            enqueueNotice(giftIcon, sendGiftNotify, giftExtra, fromMember, toMembers)
            return
        }
        // Channels are built once, on the first notice, so their count reflects the layout pass if
        // one has already happened.
        if (!channelsCreated) {
            createChannelViews()
            channelsCreated = true
        }
        if (childCount <= 0) {
            // 返回，不显示特效
            return
        }
        val giftUrl = sendGiftNotify?.gitInfo?.iconUrl
        val notice = GiftNotice(giftIcon, sendGiftNotify, giftExtra, fromMember, toMembers)
        if (giftUrl != null) {
            // 礼物连击，找到对应的展示view去连击
            val view = findViewShowing(giftUrl)
            if (view != null) {
                // The view keeps the listener that matches its queue, so its completion continues
                // the right queue.
                view.replaceEntity(notice, if (view == myNoticeView) queueListener else pendingListener)
                return
            }
        }
        // 没有正在显示该礼物的View，则添加到队列
        myNoticeQueue.add(notice)
        // 这里调用播放方法
        playNextQueued()
    }

    /**
     * Feeds the shared channels: a notice with the same icon joins its showing view, otherwise it
     * is queued; when no channel is idle, queued notices with the same icon are merged.
     */
    fun enqueueNotice(giftIcon: String, sendGiftNotify: SendGiftNotify?, giftExtra: GiftExtra?, fromMember: RoomMember, toMembers: List<RoomMember>) {
        if (!channelsCreated) {
            createChannelViews()
            channelsCreated = true
        }
        if (childCount <= 0) {
            // 返回，不显示特效
            return
        }
        val newNotice = GiftNotice(giftIcon, sendGiftNotify, giftExtra, fromMember, toMembers)
        val giftUrl = sendGiftNotify?.gitInfo?.iconUrl
        if (sendGiftNotify == null || giftUrl == null) {
            noticeQueue.add(newNotice)
            playNextPending()
            return
        }
        val view = findViewShowing(giftUrl)
        // 如果当前有View还没消失，加到View里面做连击
        if (view != null) {
            view.replaceEntity(newNotice, if (view == myNoticeView) queueListener else pendingListener)
            return
        }
        val idleView = findIdleView()
        // 如果有空闲的View，不做特殊处理，直接加入队列
        if (idleView != null) {
            noticeQueue.add(newNotice)
            playNextPending()
            return
        }
        // 合并队列中相同礼物的特效，保留最高连击数
        var maxComboCount = sendGiftNotify.combo
        val ite = noticeQueue.iterator()
        while (ite.hasNext()) {
            val notice = ite.next()
            val giftNotify = notice.sendGiftNotify
            if (giftNotify?.gitInfo?.iconUrl == giftUrl) {
                if (giftNotify.combo > maxComboCount) {
                    maxComboCount = giftNotify.combo
                }
                ite.remove()
            }
        }
        noticeQueue.add(GiftNotice(giftIcon, sendGiftNotify.copy(combo = maxComboCount), giftExtra, fromMember, toMembers))
        // With no idle view this starts nothing; the merged entry waits for a listener callback.
        playNextPending()
    }

    fun createChannelViews() {
        removeAllViews()
        repeat(visibleChannels) { i ->
            val view = if (i != 0 || !multiChannel) SendGiftNoticeEffectView(context) else myNoticeView
            addView(view, LayoutParams.MATCH_PARENT, noticeHeight)
            (view.layoutParams as LayoutParams).apply {
                if (i == 0) {
                    // Inside apply, topMargin is the LayoutParams field, so the layout's own
                    // margin is reached through the qualified this.
                    topMargin = this@SendGiftNoticeLayout.topMargin.toInt()
                } else {
                    topMargin = channelSpacing
                }
                view.layoutParams = this
            }
        }
    }

    /**
     * Called when a notice is shown: if the head of myNoticeQueue carries the same icon URL, it is
     * removed and handed to the view showing that icon so the combo continues there. A null URL or
     * a different head leaves the queue unchanged.
     */
    fun promoteQueuedNotice(replaceWith: GiftNotice) {
        val peeked = myNoticeQueue.peek() ?: return
        if (peeked.sendGiftNotify?.gitInfo?.iconUrl == null || peeked.sendGiftNotify.gitInfo.iconUrl != replaceWith.sendGiftNotify?.gitInfo?.iconUrl) {
            return
        }
        // 找到对应的特效view，然后添加到该view中进行连击，替换显示的gift为本条，然后从queue中移除该notice
        val view = findViewShowing(peeked.sendGiftNotify.gitInfo.iconUrl)
        if (view != null) {
            myNoticeQueue.poll()
            view.replaceEntity(peeked, if (view == myNoticeView) queueListener else pendingListener)
        }
    }

    /**
     * Same promotion as promoteQueuedNotice, applied to the head of noticeQueue.
     */
    fun promotePendingNotice(replaceWith: GiftNotice) {
        val peeked = noticeQueue.peek() ?: return
        if (peeked.sendGiftNotify?.gitInfo?.iconUrl == null || peeked.sendGiftNotify.gitInfo.iconUrl != replaceWith.sendGiftNotify?.gitInfo?.iconUrl) {
            return
        }
        val view = findViewShowing(peeked.sendGiftNotify.gitInfo.iconUrl)
        if (view != null) {
            noticeQueue.poll()
            view.replaceEntity(peeked, if (view == myNoticeView) queueListener else pendingListener)
        }
    }

    public fun getChannelsHeight(): Int {
        // With 42dp notices and 5dp spacing, 2 channels give 84dp + 5dp = 89dp.
        return noticeHeight * visibleChannels + (visibleChannels - 1) * channelSpacing
    }

    fun findIdleView(): SendGiftNoticeEffectView? {
        // Excludes myNoticeView so the shared queue never plays in the own channel.
        return children.firstOrNull { it is SendGiftNoticeEffectView && it != myNoticeView && !it.isShowing } as? SendGiftNoticeEffectView
    }

    /**
     * Drops channels one at a time until the stack fits below topMargin, stopping at 1. Example in
     * px: 50 available, 42 per channel, 5 spacing: 2 channels need 89 > 50, so the result is 1 and
     * multiChannel turns off.
     */
    fun fitChannelCount(channels: Int): Int {
        val rightHeight = measuredHeight - topMargin
        var result = channels
        while (result > 1) {
            if (noticeHeight * result + (result - 1) * channelSpacing > rightHeight) {
                result--
            } else {
                break
            }
        }
        if (result == 1) multiChannel = false
        return result
    }

    fun findViewShowing(imageUrl: String): SendGiftNoticeEffectView? {
        children.forEach {
            // Matches only a view whose current image equals the URL and whose isLeaving is true.
            if (it is SendGiftNoticeEffectView && it.currentImageUrl == imageUrl && it.isLeaving) {
                return it
            }
        }
        return null
    }

    /**
     * Drives myNoticeQueue: finishing or failing starts its next notice, and showing a notice may
     * absorb a matching queued one.
     */
    private val queueListener = object : SendGiftNoticeEffectView.EffectListener {
        override fun onComplete() {
            playNextQueued()
        }

        override fun onShow(notice: GiftNotice) {
            promoteQueuedNotice(notice)
        }

        override fun onFailed(reason: Int) {
            playNextQueued()
        }
    }

    /**
     * The counterpart listener for noticeQueue and the shared channels.
     */
    private val pendingListener = object : SendGiftNoticeEffectView.EffectListener {
        override fun onComplete() {
            playNextPending()
        }

        override fun onShow(notice: GiftNotice) {
            promotePendingNotice(notice)
        }

        override fun onFailed(reason: Int) {
            playNextPending()
        }
    }

    fun playNextQueued() {
        // myNoticeView plays one notice at a time; the rest wait until queueListener calls again.
        if (myNoticeView.isShowing) return
        myNoticeQueue.poll()?.let { notice ->
            myNoticeView.loadAndShow(notice, queueListener)
        }
    }

    fun playNextPending() {
        // Polls a notice only when an idle shared view exists, so nothing leaves the queue without
        // a view to show it.
        findIdleView()?.let { idleView ->
            noticeQueue.poll()?.let { notice ->
                idleView.loadAndShow(notice, pendingListener)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs only once, so later size changes do not refit the channel count.
        if (!layoutMeasured) {
            val fixChannelCount = fitChannelCount(channelCount)
            visibleChannels = fixChannelCount
            layoutMeasured = true
        }
    }
}
