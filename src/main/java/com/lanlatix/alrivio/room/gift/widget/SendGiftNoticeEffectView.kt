/*
 * Shows one gift notice at a time in a single horizontal lane. The icon is preloaded first. The
 * inner notice view is then bound, slid in from off-screen on the leading side, held, and slid out
 * toward the far side while fading. The isBusy and isLeaving flags and the current notice tell the
 * owning layout whether the lane is free, and whether a notice with the same combo key can be
 * swapped in while it is on its way out. A posted timeout clears the state if the animations
 * stall. Progress is reported through NoticeCallback.
 */
package com.lanlatix.alrivio.room.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.util.UiUtil
import imageloader.ImageLoadListener
import viewutil.gone
import viewutil.visible

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * onShow fires when the notice reaches its resting position, just before the exit is queued.
     * onComplete fires after the exit ends. onError receives 100 for a null notice and 201 for a
     * failed icon preload. A reset by the timeout or by detaching calls none of them.
     */
    interface NoticeCallback {
        fun onShow(notice: GiftNotice)
        fun onComplete()
        fun onError(code: Int)
    }

    private val sendGiftNoticeView by lazy { SendGiftNoticeView(context) }
    /**
     * Posted for 3000 ms, while a normal run takes 200 ms in, 2000 ms hold and 200 ms out (2400
     * ms). It therefore fires only if the chain stalls or its end action never runs.
     */
    private val timeoutRunnable by lazy {
        Runnable { reset() }
    }

    /**
     * Stays true from showNotice until the exit ends, the preload fails, or reset runs. The layout
     * picks free lanes by this flag.
     */
    var isBusy = false
        private set
    private var currentNotice: GiftNotice? = null
    val noticeKey: String?
        get() = currentNotice?.comboInfo?.comboKey
    /**
     * Set once the notice has arrived, in the hold-and-exit phase. The layout only matches combo
     * keys of lanes in this state.
     */
    var isLeaving = false
        private set

    init {
        setClipChildren(false)
        setClipToPadding(false)
        // Kept transparent until the first bind, so an empty notice never flashes on screen.
        sendGiftNoticeView.alpha = 0f
        addView(sendGiftNoticeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = sendGiftNoticeView.layoutParams as LayoutParams
        params.gravity = Gravity.START
        sendGiftNoticeView.layoutParams = params
    }

    fun showNotice(notice: GiftNotice?, callback: NoticeCallback?) {
        if (notice == null) {
            callback?.onError(100)
            return
        }
        // The lane is claimed before the asynchronous preload, so another notice cannot take it
        // while the icon loads.
        isBusy = true
        currentNotice = notice
        isLeaving = false
        getImageService().preload(notice.giftIcon, object : ImageLoadListener {
            override fun onFailure() {
                isBusy = false
                currentNotice = null
                callback?.onError(201)
            }
            override fun onSuccess(url: String) {
                bindAndSlideIn(notice, callback)
            }
        })
    }

    private fun bindAndSlideIn(entity: GiftNotice, callback: NoticeCallback?) {
        // Armed before binding, so a lane whose layout pass or animation never completes is still
        // freed.
        postDelayed(timeoutRunnable, 3000L)
        sendGiftNoticeView.bindGiftNotice(entity.comboInfo, entity.fromMember, entity.giftInfo, entity.toMembers)
        // Posted so that both widths are measured after binding the new content.
        sendGiftNoticeView.post {
            val translationStart: Float
            val leaveDistance: Float
            if (UiUtil.isRtl()) {
                // With a 1080 px container and a 300 px notice, RTL starts at 300 and leaves at
                // -780; LTR starts at -300 and leaves at 780.
                translationStart = sendGiftNoticeView.width.toFloat()
                leaveDistance = -(width.toFloat() - sendGiftNoticeView.width)
            } else {
                translationStart = -sendGiftNoticeView.width.toFloat()
                leaveDistance = width.toFloat() - sendGiftNoticeView.width
            }
            sendGiftNoticeView.translationX = translationStart
            sendGiftNoticeView.alpha = 1f
            sendGiftNoticeView.visible()
            sendGiftNoticeView.animate()
                .translationX(0f)
                .setDuration(200L)
                .setStartDelay(0L)
                .withEndAction {
                    isLeaving = true
                    callback?.onShow(entity)
                    sendGiftNoticeView.animate()
                        .translationX(leaveDistance)
                        .alpha(0f)
                        .setDuration(200L)
                        .setStartDelay(2000L)
                        .withEndAction {
                            removeCallbacks(timeoutRunnable)
                            isBusy = false
                            currentNotice = null
                            isLeaving = false
                            callback?.onComplete()
                        }
                        .start()
                }
                .start()
        }
    }

    /**
     * Cancelling the animator skips its withEndAction, so no onComplete reaches the owner from
     * here.
     */
    fun reset() {
        isBusy = false
        currentNotice = null
        isLeaving = false
        sendGiftNoticeView.gone()
        removeCallbacks(timeoutRunnable)
        sendGiftNoticeView.animate().cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * Swaps new content into a lane that is already showing, with no slide-in, and restarts the
     * hold and exit from position 0. The current notice is not replaced. Callers only reach here
     * with a matching combo key, so noticeKey still holds.
     */
    fun replaceNotice(entity: GiftNotice?, callback: NoticeCallback?) {
        if (entity == null) return
        // Cancels the pending exit first; otherwise its end action would clear the flags in the
        // middle of the replacement.
        sendGiftNoticeView.animate().cancel()
        removeCallbacks(timeoutRunnable)
        postDelayed(timeoutRunnable, 3000L)
        sendGiftNoticeView.bindGiftNotice(
            entity.comboInfo, entity.fromMember, entity.giftInfo, entity.toMembers
        )
        sendGiftNoticeView.post {
            val translationEnd = if (UiUtil.isRtl()) {
                -(width.toFloat() - sendGiftNoticeView.width)
            } else {
                width.toFloat() - sendGiftNoticeView.width
            }
            sendGiftNoticeView.translationX = 0f
            sendGiftNoticeView.alpha = 1f
            sendGiftNoticeView.visible()
            // Kept true, so later notices of the same combo can replace this one again.
            isLeaving = true
            callback?.onShow(entity)
            sendGiftNoticeView.animate()
                .translationX(translationEnd)
                .alpha(0f)
                .setDuration(200L)
                .setStartDelay(2000L)
                .withEndAction {
                    removeCallbacks(timeoutRunnable)
                    isBusy = false
                    currentNotice = null
                    isLeaving = false
                    callback?.onComplete()
                }
                .start()
        }
    }
}
