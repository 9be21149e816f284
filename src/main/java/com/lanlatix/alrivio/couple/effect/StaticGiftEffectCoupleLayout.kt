/*
 * Flies a gift icon from the center of one view to the center of another. loadGiftImage prefetches
 * a resized icon URL and only on success calls animateGift, which takes a NetworkImageView from a
 * pool built with 20, adds it to an inner container, and slides it for 1000 ms. The end action
 * posts removal, which detaches the view and recycles it to the pool. clearGifts cancels this
 * layout's own animator and empties the container, and detaching from the window cancels that
 * animator as well.
 */
package com.lanlatix.alrivio.couple.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import imagelistener.PrefetchCallback as ImageLoadCallback
import com.lanlatix.alrivio.module.couple.effect.SendStaticGiftEffectEntityCouple as GiftEffectEntity
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.module.gift.effect.NetworkImageViewPool as LaunchParams
import com.lanlatix.frame.util.getViewCenterInWindow
import common.LazyFactory
import viewutil.show
import viewutil.visible

class StaticGiftEffectCoupleLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * The pool is built on first use, when the first gift animates.
     */
    private val networkImageViewPool: LaunchParams by LazyFactory.create {
        LaunchParams(20)
    }

    private val startContainerLazy = LazyFactory.create {
        FrameLayout(context)
    }

    private val startContainerView: FrameLayout
        get() = startContainerLazy.value

    init {
        // -1 is MATCH_PARENT, so the container fills this layout in both directions.
        addView(startContainerView, -1, -1)
    }

    fun loadGiftImage(entity: GiftEffectEntity) {
        getImageService().run {
            // The same size is passed for width and height, matching the square layout animateGift
            // gives the view.
            val url = getResizeUrl(
                entity.iconUrl,
                entity.giftImgSizePx,
                entity.giftImgSizePx
            )
            prefetchImageWithCallback(url, object : ImageLoadCallback {
                override fun onSuccess(url: String) {
                    animateGift(entity)
                }

                // A cancelled prefetch shows no gift and reports nothing.
                override fun onCancel() {
                }
            })
        }
    }

    private fun animateGift(giftData: GiftEffectEntity) {
        // The pooled view is added to the container, so it must have no parent here;
        // removeGiftView detaches each view before recycling it.
        val giftView = networkImageViewPool.obtain(this)
        giftView.setImageUrl(giftData.iconUrl)
        giftView.visible()
        val layoutParams = LayoutParams(giftData.giftImgSizePx, giftData.giftImgSizePx)
        startContainerView.addView(giftView, layoutParams)
        val startLoc = giftData.fromView.getViewCenterInWindow()
        val endLoc = giftData.toView.getViewCenterInWindow()
        // Shifts each window-space center by half the icon size to get its top-left corner; e.g.
        // center (500, 800) with size 100 gives (450, 750).
        val startX = startLoc[0] - giftData.giftImgSizePx / 2
        val startY = startLoc[1] - giftData.giftImgSizePx / 2
        val endX = endLoc[0] - giftData.giftImgSizePx / 2
        val endY = endLoc[1] - giftData.giftImgSizePx / 2
        // Window coordinates are assigned directly as x and y inside startContainerView.
        giftView.x = startX.toFloat()
        giftView.y = startY.toFloat()
        giftView.show()
        giftView.animate()
            .setDuration(1000)
            .x(endX.toFloat())
            .y(endY.toFloat())
            .withEndAction {
                scheduleGiftRemoval(giftView)
            }
            .start()
    }

    private fun scheduleGiftRemoval(giftView: NetworkImageView) {
        // Removal runs on a later pass of the container's message queue, after the end action has
        // returned.
        startContainerView.post {
            removeGiftView(giftView)
        }
    }

    // Returns the view to the pool for reuse
    private fun removeGiftView(giftView: NetworkImageView) {
        // Detaching before recycle leaves the pooled view free to be added again by a later
        // animateGift.
        startContainerView.removeView(giftView)
        networkImageViewPool.recycle(giftView)
    }

    fun clearGifts() {
        animate().cancel()
        // Views removed here are not recycled to the pool.
        startContainerView.removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
    }

}
