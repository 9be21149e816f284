/*
 * Shows a headline banner as an overlay effect. play takes the notification from a headline
 * provider, builds a view for it and slides it in from off screen. The view holds on screen,
 * slides out the other side, is removed, and completion is reported. If the notification is
 * missing or the view can't be built, play reports error 100 instead and adds nothing. currentView
 * keeps the latest built view so stop can detach it and cancel its animation.
 */
package com.lanlatix.alrivio.headline.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectViewUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import effect.EffectSource
import effectcallback.AnimationCallback
import provider.HeadlineEffectProvider
import listener.HeadlineOpListener
import builder.HeadlineViewBuilder

class GlobalHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectViewUtil {

    private val screenWidth: Int = ScreenUtil.screenWidth()
    private var currentView: BaseHeadlineView? = null
    var headlineOpListener: HeadlineOpListener? = null

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {}

    override fun play(effect: EffectSource<out EffectViewUtil>?, callback: AnimationCallback?) {
        // If the cast fails or the provider returns no notification, the call ends here with error
        // 100.
        val notify = (effect as? HeadlineEffectProvider)?.headlineNotify() ?: run {
            callback?.onError(100)
            return
        }
        val headlineView = HeadlineViewBuilder()
            .context(context)
            .notify(notify)
            .opListener(headlineOpListener)
            .build() ?: run {
            callback?.onError(100)
            return
        }
        currentView = headlineView
        // In a left-to-right layout on a 1080 px screen, the view starts at translationX 1080 and
        // leaves at -1080; in right-to-left layouts the signs flip.
        val offScreenDx = if (ScreenUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        headlineView.translationX = offScreenDx
        addView(headlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        headlineView.bindNotify(notify)
        // Slide in, hold for five seconds, then slide out to the opposite side and remove.
        headlineView.animate()
            .translationX(0f)
            .setDuration(300L)
            .withEndAction {
                // No property changes in this step: the 5000 ms duration only acts as a timer
                // before the exit slide.
                headlineView.animate()
                    .setDuration(5000L)
                    .withEndAction {
                        headlineView.animate()
                            .translationX(-offScreenDx)
                            .setDuration(300L)
                            .withEndAction {
                                // Completion is reported only after the full sequence of 300 +
                                // 5000 + 300 ms has run and the view is detached.
                                removeView(headlineView)
                                callback?.onComplete()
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

    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) VISIBLE else GONE
    }

    override fun stop() {
        // stop acts only on the view from the latest play call.
        currentView?.let {
            removeView(it)
            it.animate().cancel()
        }
    }
}
