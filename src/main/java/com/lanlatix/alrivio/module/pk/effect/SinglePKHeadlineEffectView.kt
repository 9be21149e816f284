/*
 * Plays a headline effect on a single child view that is built lazily and reused. Play takes the
 * notification from the entity, binds it, and chains three animations: a 300 ms slide in from
 * off-screen, a 5000 ms hold, and a 300 ms slide out to the opposite side. Only then does it call
 * onComplete.
 */
package com.lanlatix.alrivio.module.pk.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.module.pk.view.SinglePKHeadlineView
import effects.EffectEntity2
import ext.unsafeLazy
import app.player.PlayerListener
import viewutil.ViewVisibilityUtils

/**
 * 单人 PK 头条特效视图：将 [SinglePKHeadlineView] 从左/右屏幕外滑入，停留 5 秒，再向反方向滑出屏幕。
 */
class SinglePKHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * The width is read once, on first use, and later changes to the screen size are not picked
     * up.
     */
    private val screenWidth by unsafeLazy { DisplayUtils.getScreenWidth() }

    private val curHeadlineView: SinglePKHeadlineView by unsafeLazy {
        SinglePKHeadlineView(context)
    }

    /**
     * The child is added once here, and every play call reuses it.
     */
    init {
        addView(curHeadlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun isVisibility() = visibility == VISIBLE

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun play(entity: EffectEntity2<*>?, listener: PlayerListener?) {
        val levelNotify = (entity as? SinglePKHeadlineEffectEntity)?.getLevelReachNotify()
        if (levelNotify == null) {
            // 实体类型不符或缺少通知数据
            listener?.onError(100)
            return
        }
        // 从屏幕一侧滑入
        val fromX = if (DisplayUtils.isRtl()) (-screenWidth).toFloat() else screenWidth.toFloat()
        curHeadlineView.translationX = fromX
        curHeadlineView.bindNotify(levelNotify)
        ViewVisibilityUtils.show(curHeadlineView)

        curHeadlineView.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // This animator sets no property, so it only waits out its duration as the hold.
                curHeadlineView.animate()
                    .setDuration(5000)
                    .withEndAction {
                        // 停留 5 秒后向反方向滑出屏幕
                        curHeadlineView.animate()
                            .translationX(-fromX)
                            .setDuration(300)
                            .withEndAction {
                                listener?.onComplete()
                            }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    override fun stop() {
        // Cancelling drops the pending end actions, so the chain stops and onComplete is never
        // reported.
        curHeadlineView.animate().cancel()
        ViewVisibilityUtils.hide(curHeadlineView)
    }

    override fun pause() {
        // do nothing
    }
}
