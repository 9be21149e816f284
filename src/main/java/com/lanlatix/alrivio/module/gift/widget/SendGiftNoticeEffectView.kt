/*
 * Plays one gift notice at a time inside a frame. loadAndShow prefetches the gift icon, then the
 * inner notice view slides in from the start edge, holds, and slides out while fading. onStart is
 * reported when the hold begins and onComplete when the exit ends. replaceNotice rebinds a notice
 * already on screen and plays only the hold and exit. isActive, isExiting and currentNotice are
 * the state a parent reads to pick idle channels and match combos, and a posted timeout resets
 * everything if the sequence stalls.
 */
package com.lanlatix.alrivio.module.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.DisplayUtils
import imagelistener.PrefetchCallback
import app.settings.lazyUnsafe
import viewutil.hide
import viewutil.show

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val sendGiftNoticeView by lazyUnsafe { SendGiftNoticeView(context) }
    private var currentNotice: SendGiftNotice? = null
    /**
     * True from the start of loadAndShow until the notice finishes, fails or is reset; a parent
     * treats false as idle.
     */
    var isActive = false
        private set
    private var isExiting = false
    /**
     * Calls reset, which hides the notice and clears the state but notifies no listener.
     */
    private val timeoutRunnable by lazyUnsafe { Runnable { reset() } }

    val noticeKey: String? get() = currentNotice?.sendGiftNotify?.comboFlag
    /**
     * True only from the hold phase until the notice finishes, so a combo update can replace a
     * notice that is already fully visible.
     */
    val isExiting1: Boolean get() = isExiting

    init {
        // Lets the child draw outside this frame while it is translated during the slide.
        clipChildren = false
        clipToPadding = false
        // Stays invisible until slideIn makes it opaque, so nothing shows while the icon loads.
        sendGiftNoticeView.alpha = 0f
        addView(sendGiftNoticeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (sendGiftNoticeView.layoutParams as LayoutParams).let {
            it.gravity = Gravity.START
            sendGiftNoticeView.layoutParams = it
        }
    }

    fun loadAndShow(notice: SendGiftNotice?, listener: NoticeListener?) {
        if (notice == null) {
            listener?.onError(CODE_NULL_NOTICE)
            return
        }
        // State is set before the asynchronous prefetch, so the parent sees this channel as busy
        // while the icon loads.
        isActive = true
        currentNotice = notice
        isExiting = false
        // The gift icon is loaded before the notice slides in
        imageService.prefetchImageWithCallback(notice.giftIcon, object : PrefetchCallback {
            override fun onSuccess(url: String) { showNoticeAfterLoad(notice, listener) }
            // onCancel is handled as a load failure: it clears the state set above and reports
            // CODE_IMAGE_LOAD_ERROR.
            override fun onCancel() { isActive = false; currentNotice = null; listener?.onError(CODE_IMAGE_LOAD_ERROR) }
        })
    }

    private fun showNoticeAfterLoad(notice: SendGiftNotice, listener: NoticeListener?) {
        // 3000 ms covers the 200 ms slide-in, the 2000 ms hold and the 200 ms slide-out (2400 ms
        // in total); finishNotice removes it when the notice ends normally.
        postDelayed(timeoutRunnable, ANIMATION_TIMEOUT)
        sendGiftNoticeView.bind(notice.sendGiftNotify, notice.sendBackpackItemNotify, notice.fromMember, notice.toMembers)
        // Deferred so that slideIn reads widths after the newly bound content has had a chance to
        // lay out.
        sendGiftNoticeView.post { slideIn(listener, notice) }
    }

    private fun slideIn(listener: NoticeListener?, notice: SendGiftNotice) {
        var startX = -sendGiftNoticeView.width.toFloat()
        // Example: a 1080 px frame and a 600 px notice give startX -600 and endX 480; in RTL,
        // startX becomes 600 and endX becomes -480.
        var endX = width.toFloat() - sendGiftNoticeView.width
        if (DisplayUtils.isRtl()) { startX = sendGiftNoticeView.width.toFloat(); endX = -endX }
        sendGiftNoticeView.translationX = startX
        sendGiftNoticeView.alpha = 1f
        sendGiftNoticeView.show()
        sendGiftNoticeView.animate().translationX(0f).setDuration(SLIDE_IN_DURATION).setStartDelay(0)
            .withEndAction { slideOut(listener, notice, endX) }.start()
    }

    private fun slideOut(listener: NoticeListener?, notice: SendGiftNotice, endX: Float) {
        // Set before onStart, so a parent reacting to onStart can already find this view by its
        // combo flag.
        isExiting = true
        listener?.onStart(notice)
        sendGiftNoticeView.animate().translationX(endX).alpha(0f).setDuration(SLIDE_OUT_DURATION)
            .setStartDelay(STAY_DURATION).withEndAction { finishNotice(listener) }.start()
    }

    private fun finishNotice(listener: NoticeListener?) {
        removeCallbacks(timeoutRunnable)
        isActive = false; currentNotice = null; isExiting = false
        listener?.onComplete()
    }

    /**
     * Skips the icon prefetch and the slide-in, and leaves isActive and currentNotice unchanged.
     */
    fun replaceNotice(notice: SendGiftNotice?, listener: NoticeListener?) {
        if (notice == null) return
        // Cancelling skips the running animation's end action, so the earlier notice's finish
        // callback does not run; the timeout then restarts for the new sequence.
        sendGiftNoticeView.animate().cancel()
        removeCallbacks(timeoutRunnable)
        postDelayed(timeoutRunnable, ANIMATION_TIMEOUT)
        sendGiftNoticeView.bind(notice.sendGiftNotify, notice.sendBackpackItemNotify, notice.fromMember, notice.toMembers)
        sendGiftNoticeView.post { animateReplacement(listener, notice) }
    }

    private fun animateReplacement(listener: NoticeListener?, notice: SendGiftNotice) {
        var endX = width.toFloat() - sendGiftNoticeView.width
        if (DisplayUtils.isRtl()) endX = -endX
        // The notice is already in place on screen, so it is snapped to translation 0 rather than
        // slid in.
        sendGiftNoticeView.translationX = 0f; sendGiftNoticeView.alpha = 1f; sendGiftNoticeView.show()
        isExiting = true
        listener?.onStart(notice)
        sendGiftNoticeView.animate().translationX(endX).alpha(0f).setDuration(SLIDE_OUT_DURATION)
            .setStartDelay(STAY_DURATION).withEndAction { finishReplacement(listener) }.start()
    }

    private fun finishReplacement(listener: NoticeListener?) {
        removeCallbacks(timeoutRunnable)
        isActive = false; currentNotice = null; isExiting = false
        listener?.onComplete()
    }

    override fun onDetachedFromWindow() { super.onDetachedFromWindow(); reset() }

    fun reset() {
        isActive = false; currentNotice = null; isExiting = false
        sendGiftNoticeView.hide()
        removeCallbacks(timeoutRunnable)
        sendGiftNoticeView.animate().cancel()
    }

    /**
     * onStart fires when the hold begins and onComplete after the exit; onError receives 100 for a
     * null notice and 201 when the icon prefetch is cancelled.
     */
    interface NoticeListener {
        fun onStart(notice: SendGiftNotice)
        fun onComplete()
        fun onError(code: Int)
    }

    companion object {
        private const val SLIDE_IN_DURATION = 200L
        private const val SLIDE_OUT_DURATION = 200L
        private const val STAY_DURATION = 2000L
        private const val ANIMATION_TIMEOUT = 3000L
        private const val CODE_NULL_NOTICE = 100
        private const val CODE_IMAGE_LOAD_ERROR = 201
    }
}
