/*
 * On animator end, reports the stored index through onError, to carInfo.extraInfo first and then
 * the optional listener. No view is hidden here, and the index is fixed when the listener is
 * built.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.effect.car.CarEffectInfo
import app.player.PlayerListener

class IndexedCompleteListener(
    private val carInfo: CarEffectInfo,
    private val index: Int,
    private val listener: PlayerListener?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        carInfo.extraInfo?.onError(index)
        listener?.onError(index)
    }
}
