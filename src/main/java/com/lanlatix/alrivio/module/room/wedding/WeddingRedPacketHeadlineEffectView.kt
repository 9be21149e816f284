/*
 * Hosts a wedding red-packet headline as a player effect. It slides the headline in from one
 * screen edge, holds it, slides it out the opposite edge, and then reports completion. It wraps a
 * single inner headline view that is created and added during construction. play binds the
 * entity's notify to that view and drives the animation. stop cancels the animation and the inner
 * countdown and hides the view. The click listener set here is forwarded to the inner view.
 */
package com.lanlatix.alrivio.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.DisplayUtils
import effect.EffectEntity
import app.log2.Logger
import app.player.PlayerListener
import viewutil.ViewVisibilityUtils

@Keep
class WeddingRedPacketHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    companion object {
        /**
         * Default timeout, in milliseconds, that the entity hands to the effect player.
         */
        const val EFFECT_VIEW_TIME_OUT = 110000L
    }

    var headlineOpListener: HeadlineOpListener? = null
        set(value) {
            field = value
            curHeadlineView.headlineOpListener = value
        }

    // Cache the screen width in px used for view translations
    private val screenWidth by lazy {
        DisplayUtils.getScreenWidth()
    }

    /**
     * The listener is copied when this lazy view is first built, which happens in init, before any
     * caller can assign headlineOpListener here; later assignments are forwarded by its setter.
     */
    private val curHeadlineView by lazy {
        WeddingRedPacketHeadlineView(context).apply {
            this.headlineOpListener = this@WeddingRedPacketHeadlineEffectView.headlineOpListener
        }
    }

    init {
        // Add the headline view to the container
        addView(curHeadlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    @MainThread
    override fun pauseWithStopPlaying() {
        super.pauseWithStopPlaying()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun getLogger(): Logger? {
        return super.getLogger()
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE report false.
     */
    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
    }

    override fun play(entity: EffectEntity<out EffectView2>, listener: PlayerListener?) {
        // Any other entity type fails the cast, so the listener gets an error and nothing is
        // shown.
        val e = entity as? WeddingRedPacketHeadlineEffectEntity
        if (e == null || e.levelUpgradeNotify == null) {
            listener?.onError(100)
            return
        }

        // Prepare geometry based on direction

        val displaySize = if (DisplayUtils.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()

        ViewVisibilityUtils.show(curHeadlineView)
        // The offset has to be applied before the animation starts, otherwise the headline would
        // appear in place for a moment and then jump.
        curHeadlineView.translationX = displaySize
        curHeadlineView.bindNotify(e.levelUpgradeNotify)
        // The steps run in a chain of end actions: a 300 ms slide in, a hold, a 300 ms slide out,
        // and then onComplete.
        curHeadlineView.animate().translationX(0f)
            .setDuration(300).withEndAction {
                // This animation changes no property. It serves only as a 10000 ms delay before
                // the exit slide.
                curHeadlineView.animate().setDuration(10000).withEndAction {
                    curHeadlineView.animate().translationX(-displaySize).setDuration(300).withEndAction {
                        listener?.onComplete()
                    }.start()
                }.start()
            }.start()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    /**
     * false maps to GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        setVisibility(if (visibility) VISIBLE else GONE)
    }

    override fun stop() {
        // Cancelling the animator stops any pending end actions from running, so the listener's
        // onComplete does not fire after stop.
        curHeadlineView.stopAnimation()
        curHeadlineView.animate().cancel()
        ViewVisibilityUtils.hide(curHeadlineView)
    }
}
