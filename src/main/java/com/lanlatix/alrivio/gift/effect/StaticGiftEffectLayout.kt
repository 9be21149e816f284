/*
 * Runs a gift icon flight: the icon image is prefetched, then flies from the sender's mic view to
 * a center point and pulses. It then splits into one copy per target mic, and each copy flies to
 * its mic, fades out and reports arrival through onGiftArrived. Icon views come from
 * networkImageViewPool and go back to it after each stage. The first flight runs in
 * startContainerView, and target flights run in per-mic layers kept in endPathViews inside
 * endPathContainerView. clearViews cancels the children's animations and empties both layers.
 */
package com.lanlatix.alrivio.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatix.frame.image.getImageService as imageLoader
import com.lanlatix.frame.util.locationArray
import com.lanlatix.alrivio.module.gift.effect.NetworkImageViewPool as LaunchParams
import imagelistener.PrefetchCallback as ImageLoadCallback
import common.LazyFactory
import viewutil.gone
import viewutil.visible

class StaticGiftEffectLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {

    private val startContainerView: FrameLayout by LazyFactory.create {
        FrameLayout(context)
    }

    private val endPathContainerView: FrameLayout by LazyFactory.create {
        FrameLayout(context)
    }

    private val networkImageViewPool: LaunchParams by LazyFactory.create {
        LaunchParams(20)
    }

    /**
     * Per-target-mic layers keyed by mic index; each is created on first use and reused for later
     * gifts, and clearViews only empties them.
     */
    private val endPathViews: HashMap<Int, FrameLayout> = hashMapOf()

    init {
        // The end layer is added first so the start layer draws above it.
        addView(endPathContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(startContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Prefetches a resized URL at iconSize, and only on success does the flight start; a cancelled
     * prefetch plays nothing. The views themselves are given the unresized iconUrl.
     */
    fun loadIcon(entity: DisplayUtil) {
        val url = imageLoader().getResizeUrl(
            entity.giftInfo.iconUrl,
            entity.iconSize, entity.iconSize
        )
        imageLoader().prefetchImageWithCallback(url, object : ImageLoadCallback {
            override fun onSuccess(url: String) {
                playEffect(entity)
            }

            override fun onCancel() {}
        })
    }

    private fun playEffect(entity: DisplayUtil) {
        // find start mic view
        val (_, startMicView) = entity.micViewProvider.getMicView(entity.fromMicIndex)
        // add to view
        val networkImageView = networkImageViewPool.obtain(this)
        networkImageView.setImageUrl(entity.giftInfo.iconUrl)
        networkImageView.gone()
        startContainerView.addView(networkImageView, FrameLayout.LayoutParams(entity.iconSize, entity.iconSize))
        // prepare animation
        val layoutOringin = entity.micViewProvider.getLayoutLocation()
        val startViewLocation = startMicView.locationArray
        val centerView = entity.micViewProvider.getCenterLocation()
        val size = entity.iconSize
        // Locations become this layout's coordinates by subtracting the layout origin, minus half
        // the icon size to center the icon. For example, a mic at (300, 900) with origin (0, 200)
        // and size 60 gives (270, 670).
        val dx = startViewLocation[0] - layoutOringin[0] - (size / 2)
        val dy = startViewLocation[1] - layoutOringin[1] - (size / 2)
        val endx = centerView[0] - layoutOringin[0] - (size / 2)
        val endy = centerView[1] - layoutOringin[1] - (size / 2)
        val endArray = intArrayOf(endx, endy)
        // start animation
        networkImageView.x = dx.toFloat()
        networkImageView.y = dy.toFloat()
        networkImageView.visible()
        // Starts invisible at zero scale, then grows to 0.8 while moving for 600ms, swells to 1.4
        // in 250ms and settles at 0.9 in 250ms.
        networkImageView.scaleX = 0f
        networkImageView.scaleY = 0f
        networkImageView.alpha = 0f
        networkImageView.animate().x(endx.toFloat()).y(endy.toFloat()).scaleX(0.8f).scaleY(0.8f)
            .alpha(1f)
            .setDuration(600).withEndAction {
                networkImageView.animate().scaleX(1.4f).scaleY(1.4f).setDuration(250)
                    .withEndAction {
                        networkImageView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250)
                            .withEndAction {
                                // Removal and recycling are posted to run after this end action
                                // rather than inside it.
                                startContainerView.post {
                                    startContainerView.removeView(networkImageView)
                                    networkImageViewPool.recycle(networkImageView)
                                }
                                // Target copies start at the center at scale 0.9, matching where
                                // the first icon's last pulse ends.
                                animateToMics(entity, layoutOringin, endArray)
                            }.start()
                    }.start()
            }.start()
    }

    /**
     * centerPair is the already-offset top-left position of the icon at the center, not the raw
     * center point.
     */
    private fun animateToMics(entity: DisplayUtil, layoutOringin: IntArray, centerPair: IntArray) {
        entity.micViewProvider.getMicViews(entity.toMicIndexes).forEach { (toMicIndex, endView) ->
            if (endPathViews[toMicIndex] == null) {
                val pathView = FrameLayout(context)
                endPathContainerView.addView(pathView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                endPathViews[toMicIndex] = pathView
            }
            val pathView = endPathViews[toMicIndex] ?: return
            // add to view
            val networkImageView = networkImageViewPool.obtain(this)
            networkImageView.setImageUrl(entity.giftInfo.iconUrl)
            networkImageView.gone()
            pathView.addView(networkImageView, FrameLayout.LayoutParams(entity.iconSize, entity.iconSize))
            val endArray = endView.locationArray
            val size = entity.iconSize
            val endx = endArray[0] - layoutOringin[0] - (size / 2)
            val endy = endArray[1] - layoutOringin[1] - (size / 2)

            // Each copy starts exactly where the first icon ended and at its final scale, so the
            // handoff looks seamless.
            networkImageView.x = centerPair[0].toFloat()
            networkImageView.y = centerPair[1].toFloat()
            networkImageView.scaleX = 0.9f
            networkImageView.scaleY = 0.9f
            networkImageView.alpha = 1f
            networkImageView.visible()
            // Shrinks to 0.55 while flying for 600ms, then fades out over 300ms.
            networkImageView.animate().x(endx.toFloat()).y(endy.toFloat()).scaleX(0.55f).scaleY(0.55f)
                .setDuration(600)
                .withEndAction {
                    networkImageView.animate().alpha(0f).setDuration(300).withEndAction {
                        pathView.post {
                            pathView.removeView(networkImageView)
                            networkImageViewPool.recycle(networkImageView)
                        }
                        // Called once per target mic, after that copy's fade ends.
                        entity.micViewProvider.onGiftArrived(toMicIndex, entity.giftInfo)
                    }.start()
                }.start()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only this layout's own animator, not the children's.
        animate().cancel()
    }

    /**
     * Cancelled ViewPropertyAnimator animations skip their end actions, so no later stage,
     * recycling or onGiftArrived runs for flights cleared here.
     */
    fun clearViews() {
        animate().cancel()
        cancelChildAnimations(startContainerView)
        startContainerView.removeAllViews()
        endPathViews.forEach { (_, pathView) ->
            cancelChildAnimations(pathView)
            pathView.removeAllViews()
        }
    }

    private fun cancelChildAnimations(container: FrameLayout) {
        for (i in 0 until container.childCount) {
            container.getChildAt(i).animate().cancel()
        }
    }

    companion object
}
