package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.AnimatorSet
import app.effect.car.CarEffectInfo
import app.player.PlayerListener

/**
 * Holds off on reporting until the animator set finishes. Every callback adds one more listener,
 * so each later start reports again.
 */
class AnimatorPlayer(
    private val animatorSet: AnimatorSet,
    private val carInfo: CarEffectInfo,
    private val listener: PlayerListener?
) : PlayerListener {
    override fun onComplete() {
        animatorSet.addListener(CompleteListener(carInfo, listener))
        animatorSet.start()
    }

    override fun onError(code: Int) {
        animatorSet.addListener(IndexedCompleteListener(carInfo, code, listener))
        animatorSet.start()
    }
}
