package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.Animator
import android.animation.AnimatorSet
import app.effect.car.CarEffectInfo
import app.player.PlayerListener

/**
 * Holds off on reporting until the animator set finishes. Every callback replaces the previous
 * listener, so a later start reports only the latest event.
 */
class AnimatorPlayer(
    private val animatorSet: AnimatorSet,
    private val carInfo: CarEffectInfo,
    private val listener: PlayerListener?
) : PlayerListener {
    private var animatorListener: Animator.AnimatorListener? = null

    private fun replaceListener(next: Animator.AnimatorListener) {
        animatorListener?.let { animatorSet.removeListener(it) }
        animatorListener = next
        animatorSet.addListener(next)
    }

    override fun onComplete() {
        replaceListener(CompleteListener(carInfo, listener))
        animatorSet.start()
    }

    override fun onError(code: Int) {
        replaceListener(IndexedCompleteListener(carInfo, code, listener))
        animatorSet.start()
    }
}
