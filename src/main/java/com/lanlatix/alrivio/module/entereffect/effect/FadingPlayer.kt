package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.Animator
import android.animation.AnimatorSet
import app.effect.car.CarEffectInfo
import app.player.PlayerListener
import viewutil.hide
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs the animator set and, when fadeFlag holds true, also fades the customized user view. A null
 * or false flag skips the fade.
 */
class FadingPlayer(
    private val animatorSet: AnimatorSet,
    private val fadeFlag: AtomicReference<Boolean?>,
    private val view: CarEffectView,
    private val carInfo: CarEffectInfo,
    private val listener: PlayerListener?
) : PlayerListener {
    private var animatorListener: Animator.AnimatorListener? = null

    private fun replaceListener(next: Animator.AnimatorListener?) {
        animatorListener?.let { animatorSet.removeListener(it) }
        animatorListener = next
        next?.let { animatorSet.addListener(it) }
    }

    override fun onComplete() {
        val fade = fadeFlag.get() == true
        replaceListener(if (fade) null else FadingCompleteListener(view, carInfo, listener))
        animatorSet.start()
        // Fade out the customized user view right away
        if (fade) {
            // Fade is 500 ms with no delay. Its end action reports completion, in place of the
            // animator listener.
            view.carCustomizedUserView.animate()
                .alpha(0f)
                .setDuration(500)
                .setStartDelay(0)
                .withEndAction {
                    view.carCustomizedUserView.hide()
                    carInfo.extraInfo?.onComplete()
                    listener?.onComplete()
                }
                .start()
        }
    }

    override fun onError(code: Int) {
        val fade = fadeFlag.get() == true
        replaceListener(if (fade) null else FadingIndexedListener(view, carInfo, code, listener))
        animatorSet.start()
        // Fade out the customized user view after a delay. Its end action reports the error, in
        // place of the animator listener.
        if (fade) {
            view.carCustomizedUserView.animate()
                .alpha(0f)
                .setDuration(500)
                .setStartDelay(3000)
                .withEndAction {
                    view.carCustomizedUserView.hide()
                    carInfo.extraInfo?.onError(code)
                    listener?.onError(code)
                }
                .start()
        }
    }
}
