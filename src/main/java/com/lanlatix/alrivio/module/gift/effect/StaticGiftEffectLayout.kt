/*
 * Animates a static gift icon from the sender's view to the window centre, pulses it there, then
 * sends one copy to each target view and reports each arrival. preloadIcon() prefetches the
 * resized icon and starts the chain only on success. From then on, each stage starts the next in
 * its animation end action, in the order playStartAnimation, scaleUpGiftView, scaleDownGiftView,
 * moveToEndPath, playPathAnimation, fadeOutGiftView, onFadeOutEnd. Icons are taken from one shared
 * pool and returned to it once removed from their container. The icon flying to the centre sits in
 * startContainerView, drawn on top, while arriving copies sit in per-key layers under
 * endPathContainerView that are kept across gifts.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.getViewCenterInWindow
import imagelistener.PrefetchCallback
import common.LazyFactory
import viewutil.hide
import viewutil.show

/**
 * 礼物特效 - 处理静态礼物，礼物图标从送礼用户的view飞到屏幕中央位置，再飞向目标用户的view，到达后通知对应的view
 */
class StaticGiftEffectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Added after the path container in init, so an icon flying in is drawn above every target
     * layer.
     */
    private val startContainerLazy = LazyFactory.lazyUnsafe { FrameLayout(context) }
    private val startContainerView: FrameLayout by startContainerLazy

    private val endPathContainerLazy = LazyFactory.lazyUnsafe { FrameLayout(context) }
    private val endPathContainerView: FrameLayout by endPathContainerLazy

    /**
     * One pool, built with 20, serves both stages; each icon's life in a container is bracketed by
     * obtain and recycle.
     */
    private val networkImageViewPoolLazy = LazyFactory.lazyUnsafe { NetworkImageViewPool(20) }
    private val networkImageViewPool: NetworkImageViewPool by networkImageViewPoolLazy

    /**
     * Holds one layer per key from getViews, created on first use and reused by later gifts;
     * clear() empties the layers but keeps them here.
     */
    private val endPathLayers = HashMap<Int, FrameLayout>()

    init {
        addView(endPathContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(startContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun preloadIcon(effectEntity: SendStaticGiftEffectEntity) {
        // Prefetches the icon resized to giftImgSizePx square; a cancelled prefetch starts no
        // animation and reaches no listener.
        imageService.getResizeUrl(effectEntity.giftInfo.iconUrl, effectEntity.giftImgSizePx, effectEntity.giftImgSizePx).also { url ->
            imageService.prefetchImageWithCallback(url, object : PrefetchCallback {
                override fun onSuccess(url: String) {
                    playStartAnimation(effectEntity)
                }

                override fun onCancel() {}
            })
        }
    }

    private fun playPathAnimation(
        effectEntity: SendStaticGiftEffectEntity,
        windowLocation: IntArray,
        startLoc: IntArray
    ) {
        // Each target gets its own pooled icon, so a gift to n targets flies n copies at once from
        // the same start point.
        effectEntity.listener.getViews(effectEntity.toUidSet).forEach { (layKey, uidTargetView) ->
            if (endPathLayers[layKey] == null) {
                val endPathLayer = FrameLayout(context)
                endPathContainerView.addView(endPathLayer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                endPathLayers[layKey] = endPathLayer
            }
            val endPathLayer = endPathLayers[layKey] ?: return
            val giftView = networkImageViewPool.obtain(this)
            giftView.setImageUrl(effectEntity.giftInfo.iconUrl)
            giftView.hide()
            val lp = FrameLayout.LayoutParams(effectEntity.giftImgSizePx, effectEntity.giftImgSizePx)
            endPathLayer.addView(giftView, lp)
            val (x, y) = uidTargetView.getViewCenterInWindow()

            val dstWidth = effectEntity.giftImgSizePx / 2
            // Turns the target centre from window coordinates into this layout's coordinates, less
            // half the icon size; e.g. centre (500, 900), window origin (0, 80) and a 120 px icon
            // give (440, 760).
            val endLoc = intArrayOf(x - windowLocation[0] - dstWidth, y - windowLocation[1] - dstWidth)

            giftView.x = startLoc[0].toFloat()
            giftView.y = startLoc[1].toFloat()
            // Starts at 0.9, the scale scaleDownGiftView ended on, so the hand-off from the centre
            // icon does not jump.
            giftView.scaleX = .9f
            giftView.scaleY = .9f
            giftView.alpha = 1f
            giftView.show()

            // Shrinks to 0.55 over 600 ms; the fade and the arrival report run in the end action.
            giftView.animate().x(endLoc[0].toFloat()).y(endLoc[1].toFloat())
                .scaleX(.55f).scaleY(.55f)
                .setDuration(600L)
                .withEndAction { fadeOutGiftView(giftView, endPathLayer, effectEntity, layKey) }
                .start()
        }
    }

    private fun playStartAnimation(effectEntity: SendStaticGiftEffectEntity) {
        // Only the view in the returned pair is used, as the origin of the flight.
        val fromUidView = effectEntity.listener.getUidView(effectEntity.fromUid).second

        val giftView = networkImageViewPool.obtain(this)
        giftView.setImageUrl(effectEntity.giftInfo.iconUrl)
        giftView.hide()
        val lp = FrameLayout.LayoutParams(effectEntity.giftImgSizePx, effectEntity.giftImgSizePx)
        startContainerView.addView(giftView, lp)

        // getViewCenterInWindow gives window coordinates, so this location is subtracted from both
        // points to get positions relative to this layout.
        val windowLocation = effectEntity.listener.getWindowLocation()
        val fromUserLocation = fromUidView.getViewCenterInWindow()
        val endLocation = effectEntity.listener.getWindowCenterLocation()

        val dstWidth = effectEntity.giftImgSizePx / 2
        val startLoc = intArrayOf(fromUserLocation[0] - windowLocation[0] - dstWidth, fromUserLocation[1] - windowLocation[1] - dstWidth)
        val endLoc = intArrayOf(endLocation[0] - windowLocation[0] - dstWidth, endLocation[1] - windowLocation[1] - dstWidth)

        giftView.x = startLoc[0].toFloat()
        giftView.y = startLoc[1].toFloat()
        giftView.show()
        // Shown at zero scale and alpha, so it grows to 0.8 and fades in over the 600 ms flight.
        giftView.scaleX = .0f
        giftView.scaleY = .0f
        giftView.alpha = .0f
        giftView.animate().x(endLoc[0].toFloat()).y(endLoc[1].toFloat())
            .scaleX(.8f).scaleY(.8f)
            .alpha(1f)
            .setDuration(600L)
            .withEndAction {
                // The centre position is handed on as the start point of every target path.
                scaleUpGiftView(giftView, effectEntity, windowLocation, endLoc[0], endLoc[1])
            }
            .start()
    }

    private fun fadeOutGiftView(
        innerGiftView: NetworkImageView,
        endPathView: FrameLayout,
        effectEntity: SendStaticGiftEffectEntity,
        layerKey: Int
    ) {
        innerGiftView.animate()
            .alpha(.0f)
            .setDuration(300)
            .withEndAction {
                onFadeOutEnd(endPathView, effectEntity, layerKey, innerGiftView)
            }
            .start()
    }

    private fun onFadeOutEnd(
        endPathView: FrameLayout,
        effectEntity: SendStaticGiftEffectEntity,
        layerKey: Int,
        innerGiftView: NetworkImageView
    ) {
        // Removal and recycling are posted, so they run after this end action returns; the
        // listener is told at once, before the icon goes back to the pool.
        endPathView.post {
            recycleGiftView(endPathView, innerGiftView)
        }
        // Called once per target key, so a gift to three targets reports three times.
        effectEntity.listener.onGiftShown(layerKey, effectEntity.giftInfo)
    }

    private fun recycleGiftView(
        endPathView: FrameLayout,
        innerGiftView: NetworkImageView
    ) {
        endPathView.removeView(innerGiftView)
        // Recycled only after removal, so a pooled view has no parent when obtained again.
        networkImageViewPool.recycle(innerGiftView)
    }

    private fun scaleUpGiftView(
        giftView: NetworkImageView,
        effectEntity: SendStaticGiftEffectEntity,
        windowLocation: IntArray,
        endLocX: Int,
        endLocY: Int
    ) {
        // The pulse at the centre goes from 0.8 up to 1.4 in 250 ms, then down to 0.9 in another
        // 250 ms.
        giftView.animate().scaleX(1.4f).scaleY(1.4f)
            .setDuration(250L)
            .withEndAction {
                scaleDownGiftView(giftView, effectEntity, windowLocation, endLocX, endLocY)
            }.start()
    }

    private fun scaleDownGiftView(
        giftView: NetworkImageView,
        effectEntity: SendStaticGiftEffectEntity,
        windowLocation: IntArray,
        endLocX: Int,
        endLocY: Int
    ) {
        giftView.animate().scaleX(.9f).scaleY(.9f)
            .setDuration(250L)
            .withEndAction {
                moveToEndPath(effectEntity, windowLocation, giftView, endLocX, endLocY)
            }.start()
    }

    private fun moveToEndPath(
        effectEntity: SendStaticGiftEffectEntity,
        windowLocation: IntArray,
        giftView: NetworkImageView,
        endLocX: Int,
        endLocY: Int
    ) {
        // The centre icon goes on the next post while the target copies start at once from the
        // same spot, so the swap from one icon to several is not seen.
        startContainerView.post { removeStartGiftView(giftView) }
        val startLoc = intArrayOf(endLocX, endLocY)
        // 开始路径动画
        playPathAnimation(effectEntity, windowLocation, startLoc)
    }

    private fun removeStartGiftView(giftView: NetworkImageView) {
        startContainerView.removeView(giftView) // 从飞入层移除
        networkImageViewPool.recycle(giftView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only this layout's own animator; the child icons' animators are cancelled in
        // clear().
        animate().cancel()
    }

    /**
     * Cancelled ViewPropertyAnimators skip their withEndAction runnables, so no later stage and no
     * onGiftShown runs for gifts still in flight.
     */
    fun clear() {
        animate().cancel()
        cancelChildAnimations(startContainerView)
        startContainerView.removeAllViews()
        endPathLayers.forEach { (_, view) ->
            cancelChildAnimations(view)
            view.removeAllViews()
        }
    }

    private fun cancelChildAnimations(container: FrameLayout) {
        for (i in 0 until container.childCount) {
            container.getChildAt(i).animate().cancel()
        }
    }
}
