/*
 * Animates a gift image flying from the center of the sender view to the center of the receiver
 * view, both read in window coordinates, over one second. preloadGiftImage asks the image service
 * to preload a resized URL and starts the animation only once that load succeeds;
 * startGiftAnimation can also be called directly. Each flight takes a NetworkImageView from a
 * pool, adds it to an inner full-size container, and hands it back to the pool when the move ends.
 */
package com.lanlatix.alrivio.module.couple.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.getViewCenterInWindow
import com.lanlatix.alrivio.module.gift.effect.NetworkImageViewPool
import imageload.ImageLoadListener
import viewutil.hide
import viewutil.show

/**
 * 送礼效果容器（可用来显示情侣礼物效果）
 */
class StaticGiftEffectCoupleLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val startContainerView by lazy { FrameLayout(context) }

    private val networkImageViewPool by lazy { NetworkImageViewPool(20) }

    init {
        // The inner container fills this layout, so every gift view is placed against the same
        // origin as this layout.
        addView(startContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun preloadGiftImage(entity: SendStaticGiftEffectEntityCouple) {
        getImageService().buildResizedUrl(
            entity.iconUrl,
            entity.giftImgSizePx,
            entity.giftImgSizePx
        ).apply {
            getImageService().preload(this, object : ImageLoadListener {
                override fun onFailure() {
                }

                override fun onSuccess(url: String) {
                    // The preload requests the resized URL, but the animation later sets the view
                    // to the plain iconUrl.
                    startGiftAnimation(entity)
                }
            })
        }
    }

    fun startGiftAnimation(entity: SendStaticGiftEffectEntityCouple) {
        val giftView: NetworkImageView = networkImageViewPool.obtain(this).also {
            it.setImageUrl(entity.iconUrl)
            // The view stays hidden until its start position is set, so it does not appear at the
            // container's origin first.
            it.hide()
            startContainerView.addView(it, LayoutParams(entity.giftImgSizePx, entity.giftImgSizePx))
        }
        val startLocation = entity.fromView.getViewCenterInWindow()
        val endLocation = entity.toView.getViewCenterInWindow()
        // Half the image size is subtracted so the image's center, not its top-left corner, sits
        // on the view center. For example, a center x of 300 with an 80 px image gives a left edge
        // of 260.
        val startX = startLocation[HORIZONTAL_INDEX] - entity.giftImgSizePx / 2
        val startY = startLocation[VERTICAL_INDEX] - entity.giftImgSizePx / 2
        val endX = endLocation[HORIZONTAL_INDEX] - entity.giftImgSizePx / 2
        val endY = endLocation[VERTICAL_INDEX] - entity.giftImgSizePx / 2
        giftView.x = startX.toFloat()
        giftView.y = startY.toFloat()
        giftView.show()
        giftView.animate()
            .setDuration(1000)
            .x(endX.toFloat())
            .y(endY.toFloat())
            .withEndAction {
                // The view is removed and recycled in a posted task, so this happens on a later
                // turn of the container's message queue rather than inside the animator's end
                // callback.
                startContainerView.post {
                    startContainerView.removeView(giftView)
                    networkImageViewPool.recycle(giftView)
                }
            }
            .start()
    }

    /**
     * 清除所有效果
     */
    fun clearEffects() {
        // This cancels the animator of this layout itself; removeAllViews then detaches every gift
        // view still in the container.
        animate().cancel()
        startContainerView.removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
    }

    companion object {
        // Indices into the [x, y] location array
        private const val HORIZONTAL_INDEX = 0
        private const val VERTICAL_INDEX = 1
    }
}
