/*
 * Plays a gift notice banner. loadAndShow first loads the gift icon and calls showEntity only on
 * success. showEntity slides the banner in from the leading edge, holds it, then moves it toward
 * the far edge while fading it out. The showing, leaving and currentEntity flags follow that cycle
 * and are cleared when it ends, when the image fails to load, or on reset. Each show posts a 3000
 * ms timeout that calls reset, and replaceEntity swaps in new content by going straight to the
 * exit phase.
 */
package com.lanlatix.alrivio.gift.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import imageload.ImageLoadCallback
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import common.createLazy
import viewutil.hide
import viewutil.show

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface EffectListener {
        fun onShow(entity: GiftNotice)
        fun onComplete()
        fun onFailed(code: Int)
    }

    private val sendGiftNoticeView by createLazy { SendGiftNoticeView(context) }
    /**
     * The same Runnable object is both posted and removed, so removeCallbacks can cancel it.
     */
    private val timeoutRunnable by createLazy { Runnable { reset() } }

    private var showing: Boolean = false
    private var currentEntity: GiftNotice? = null
    /**
     * True from the end of the slide-in, when onShow fires, until the exit animation finishes.
     */
    private var leaving = false
    val currentImageUrl: String? get() = currentEntity?.giftIcon
    val isShowing: Boolean
        get() = showing
    val isLeaving: Boolean get() = leaving

    init {
        clipChildren = false
        clipToPadding = false
        // Hidden until a show sets alpha back to 1.
        sendGiftNoticeView.alpha = 0f
        addView(sendGiftNoticeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        (sendGiftNoticeView.layoutParams as LayoutParams).apply {
            gravity = Gravity.START
            sendGiftNoticeView.layoutParams = this
        }
    }

    fun loadAndShow(entity: GiftNotice?, listener: EffectListener?) {
        // A null entity reports FAILED_NO_TARGETS (100) and leaves all state unchanged.
        if (entity == null) {
            listener?.onFailed(FAILED_NO_TARGETS)
            return
        }
        // Set before loading starts, so isShowing is already true while the image is loading.
        showing = true
        currentEntity = entity
        leaving = false
        getImageService().loadImage(entity.giftIcon, object : ImageLoadCallback {
            // The bitmap itself is unused; success only allows the banner to be displayed.
            override fun onSuccess(bitmap: Bitmap) {
                showEntity(entity, listener)
            }

            override fun onFailure() {
                showing = false
                currentEntity = null
                listener?.onFailed(FAILED_IMAGE)
            }
        })
    }

    fun showEntity(entity: GiftNotice, listener: EffectListener?) {
        // Animations total 200 + 2000 + 200 = 2400 ms, so the 3000 ms reset only fires if the end
        // actions never run.
        postDelayed(timeoutRunnable, TIMEOUT)
        sendGiftNoticeView.showGiftNotice(
            entity.sendGiftNotify,
            entity.giftExtra,
            entity.fromMember,
            entity.toMembers
        )
        // Deferred with post so the widths below reflect the new content.
        sendGiftNoticeView.post {
            // Example in LTR with a 300 px banner in a 1000 px container: it starts at -300,
            // enters to 0 and exits to 700. In RTL the signs flip.
            val fromX = if (ScreenUtil.isRtl()) sendGiftNoticeView.width.toFloat()
            else -sendGiftNoticeView.width.toFloat()
            val toX = if (ScreenUtil.isRtl()) -(width.toFloat() - sendGiftNoticeView.width)
            else width.toFloat() - sendGiftNoticeView.width
            sendGiftNoticeView.translationX = fromX
            sendGiftNoticeView.alpha = 1f
            sendGiftNoticeView.show()
            sendGiftNoticeView.animate()
                .translationX(0f)
                .setDuration(200L)
                .setStartDelay(0)
                .withEndAction {
                    leaving = true
                    listener?.onShow(entity)
                    sendGiftNoticeView.animate()
                        .translationX(toX)
                        .alpha(0f)
                        .setDuration(200L)
                        .setStartDelay(2000L)
                        .withEndAction {
                            // State is cleared before onComplete, so the listener already sees
                            // isShowing as false.
                            removeCallbacks(timeoutRunnable)
                            showing = false
                            currentEntity = null
                            leaving = false
                            listener?.onComplete()
                        }
                        .start()
                }
                .start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * Cancelling the animator does not run its withEndAction blocks, so a reset never triggers
     * onComplete.
     */
    fun reset() {
        showing = false
        currentEntity = null
        leaving = false
        sendGiftNoticeView.hide()
        removeCallbacks(timeoutRunnable)
        sendGiftNoticeView.animate().cancel()
    }

    fun replaceEntity(entity: GiftNotice?, listener: EffectListener?) {
        if (entity == null) return
        // Cancelling drops the running cycle's end actions, and the timeout restarts from zero.
        sendGiftNoticeView.animate().cancel()
        removeCallbacks(timeoutRunnable)
        postDelayed(timeoutRunnable, TIMEOUT)
        sendGiftNoticeView.showGiftNotice(
            entity.sendGiftNotify,
            entity.giftExtra,
            entity.fromMember,
            entity.toMembers
        )
        sendGiftNoticeView.post {
            val endX = width.toFloat() - sendGiftNoticeView.width
            val exitX = if (ScreenUtil.isRtl()) -endX else endX
            // Skips the slide-in: the banner appears at rest and holds 2000 ms before the same
            // exit as showEntity.
            sendGiftNoticeView.translationX = 0f
            sendGiftNoticeView.alpha = 1f
            sendGiftNoticeView.show()
            leaving = true
            listener?.onShow(entity)
            sendGiftNoticeView.animate()
                .translationX(exitX)
                .alpha(0f)
                .setDuration(200L)
                .setStartDelay(2000L)
                .withEndAction {
                    removeCallbacks(timeoutRunnable)
                    showing = false
                    currentEntity = null
                    leaving = false
                    listener?.onComplete()
                }
                .start()
        }
    }

    companion object {
        /**
         * Codes passed to EffectListener.onFailed.
         */
        const val FAILED_IMAGE = 201
        const val FAILED_NO_TARGETS = 100
        private const val TIMEOUT = 3000L
    }
}
